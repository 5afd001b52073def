package ir.tapsell.plus;

import com.chartboost.sdk.Chartboost;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class ChartboostInterstitialAdapter extends AdNetworkBase {
    public ChartboostAdDelegate delegate;

    public ChartboostInterstitialAdapter(int i) {
        super(i);
    }

    public static void showInterstitial(AdNetworkShowParams adNetworkShowParams) {
        Chartboost.showInterstitial(adNetworkShowParams.getAdNetworkZoneId());
    }

    @Override
    public final void doRequest(GeneralAdRequestParams generalAdRequestParams, AdRequestStateCallback adRequestStateCallback) {
        super.doRequest(generalAdRequestParams, adRequestStateCallback);
        Logger.logDebug("ChartboostInterstitial", "requestInterstitialAd() Called.");
        Chartboost.cacheInterstitial(generalAdRequestParams.getAdNetworkZoneId());
    }

    @Override
    public final void doShow(AdNetworkShowParams adNetworkShowParams) {
        super.doShow(adNetworkShowParams);
        Logger.logDebug("ChartboostInterstitial", "showInterstitialAd() Called.");
        if (!Chartboost.hasInterstitial(adNetworkShowParams.getAdNetworkZoneId())) {
            Logger.logWarning("ChartboostInterstitial", "Ad is not ready");
            reportError(new AdNetworkShowError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
            return;
        }
        if (!Chartboost.getDelegate().equals(this.delegate)) {
            installDelegate();
        }
        Ye.g(new ChartboostShowTask(adNetworkShowParams, 0));
    }

    public final void installDelegate() {
        Chartboost.setDelegate(this.delegate = new ChartboostAdDelegate());
    }
}
