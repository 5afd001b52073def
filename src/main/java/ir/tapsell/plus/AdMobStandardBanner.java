package ir.tapsell.plus;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public final class AdMobStandardBanner extends StandardBannerAdNetworkBase {

    public final AdRequest adRequest;

    @Override
    public void destroyView(AdNetworkAdapter adapter, ViewGroup bannerView) {
        super.destroyView(adapter, bannerView);
        if (adapter instanceof AdNetworkResult) {
            ((AdNetworkResult) adapter).adView.destroy();
        }
    }

    @Override
    public void requestStandardBannerAd(StandardBannerAdRequestParams
                                                params, AdRequestCallback3 t) {
        super.requestStandardBannerAd(params, t);

        ThreadUtils.post(
            new RequestRunnable(this, params, 21));
    }

    @Override
    public void showStandardBannerAd(AdNetworkStandardShowParams params) {
        this.showCallback = params.getAdNetworksShowCallback();

        CommonUtils.logTag("AdMobStandardBanner");
        CommonUtils.log(Log.DEBUG, "showStandardBannerAd() Called." );
        if (!(params.getAdResponse() instanceof AdNetworkResult)) {
            String message;
            AdNetworkEnum ane1 = AdNetworkEnum.AD_MOB;
            {
                message = "The Ad Response Is Not Instance of " + ane1.name();
            }

            CommonUtils.logTag("AdMobStandardBanner");
            CommonUtils.log(Log.DEBUG, message);
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(), ane1,
                    "The Ad Response Is Not Instance of " + ane1.name()));
            return;
        }
        AdNetworkResult adResp = (AdNetworkResult) params.getAdResponse();
        if (adResp.adView == null) {
            CommonUtils.logTag("AdMobStandardBanner");
            CommonUtils.log(Log.DEBUG, "The Ad Is Null to Show!");
            onShowError(new AdNetworkError2(params.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_MOB, "The Ad Is Null to Show!"));
            return;
        }

        ThreadUtils.post(new ShowNativeRunnable(
                this, 4, params, adResp));
    }

    public AdMobStandardBanner(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
