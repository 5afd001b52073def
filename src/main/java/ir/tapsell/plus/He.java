package ir.tapsell.plus;

import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;

public final class He extends wf {

    public final AdRequest c;

    public He(AdRequest adRequest) {
        this.c = adRequest;
    }

    /**
     * Only an me response with a non-null ad can be shown. Either failure is reported through e
     * with the zone id, and the method returns without showing anything.
     */
    @Override
    public final void i(AdNetworkNativeShowParams adNetworkNativeShowParams) {
        a = adNetworkNativeShowParams.getAdNetworksShowCallback();
        e6.c("AdMobNativeBanner");
        e6.d(3, "showNativeAd() Called.");
        if (!(adNetworkNativeShowParams.getAdResponse() instanceof me)) {
            String message = "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name();
            e6.c("AdMobNativeBanner");
            e6.d(3, message);
            message = "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name();
            e(new uf(adNetworkNativeShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, message));
            return;
        }

        me adNetworkResult = (me) adNetworkNativeShowParams.getAdResponse();

        if (adNetworkResult.e == null) {

            e6.c("AdMobNativeBanner");
            e6.d(3, "The Ad Is Null to Show!");
            e(new uf(adNetworkNativeShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "The Ad Is Null to Show!"));
            return;
        }

        // Display is posted through Ye.g rather than run inline.
        Ye.g(new Ng(this, 3, adNetworkNativeShowParams, adNetworkResult));
    }

    @Override
    public final void j(GeneralAdRequestParams generalAdRequestParams, T7 adRequestCallback) {
        b = adRequestCallback;
        e6.c("AdMobNativeBanner");
        e6.d(3, "requestNativeAd() Called.");
        // Unity, Flutter and ReactNative get no AdMob request. A fresh Pf for the zone goes
        // straight to the stored callback, and nothing is sent if no callback is set.
        if (generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Unity) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Flutter) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.ReactNative)) {
            Pf response = new Pf(generalAdRequestParams.getAdNetworkZoneId());
            T7 callback = b;
            if (callback != null) {
                Ye.g(new Te(callback, (String) callback.a, (GeneralAdRequestParams) callback.b, response, 1));
            }
        } else {
            Ye.g(new Tg(this, generalAdRequestParams, 18));
        }
    }

    @Override
    public final void l(Pf adContainer) {
        if (adContainer instanceof me) {
            ((me) adContainer).e.destroy();
        }
    }
}
