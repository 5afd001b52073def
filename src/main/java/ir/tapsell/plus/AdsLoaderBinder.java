package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import ir.tapsell.sdk.preroll.ima.ImaAdsLoader;

public abstract class AdsLoaderBinder {
    /**
     * Both methods have empty bodies, so calls change neither argument.
     */
    public static void bindAdsLoader(VastRequestListener listener, AdsLoader adsLoader) {
    }

    public static void bindImaAdsLoader(VastRequestListener listener, ImaAdsLoader imaAdsLoader) {
    }
}
