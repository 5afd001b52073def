package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AppLovinInterstitial extends AdNetworkBase {
    public AppLovinInterstitial(int zoneId) {
        super(zoneId);
    }

    @Override
    public void doRequest(GeneralAdRequestParams
                                    params, final AdRequestCallback3 t) {
        super.doRequest(params, t);

        CommonUtils.logDebug("AppLovinInterstitial", "requestInterstitialAd() Called.");
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        if (sdk == null) {
            CommonUtils.logError("AppLovinInterstitial", "sdk not initialized");
            onRequestError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN,
                    "sdk not initialized"));
            return;
        }

        InterstitialLoadCallback og = new InterstitialLoadCallback();
            ThreadUtils.post(
                new ShowNativeRunnable(sdk, 0, params, og));
    }

    public static void loadNextAd(
            AppLovinSdk sdk,
            GeneralAdRequestParams params,
            AppLovinAdLoadListener og) {
        sdk.getAdService().loadNextAdForZoneId(params.getAdNetworkZoneId(), og);
    }

    @Override
    public void doShow(AdNetworkShowParams params) {
        super.doShow(params);
        CommonUtils.logDebug("AppLovinInterstitial", "showInterstitialAd() Called.");

        if (AppLovinSdk.getInstance(params.getActivity()) == null) {
            CommonUtils.logError("AppLovinInterstitial", "sdk not initialized");
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN,
                    "sdk not initialized"));
            return;
        }

        params.getAdResponse();
        AdNetworkEnum ane = AdNetworkEnum.APPLOVIN;
        String str = "The Ad Response Is Not Instance of " + ane.name();
        CommonUtils.logDebug("AppLovinInterstitial", str);
        AdNetworkError2 showError =
            new AdNetworkError2(params.getAdNetworkZoneId(), ane, str);
        onShowError(showError);
    }
}
