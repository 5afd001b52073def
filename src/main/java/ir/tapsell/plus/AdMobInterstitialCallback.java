package ir.tapsell.plus;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

/**
 * Passes AdMob interstitial load results to AdLoadListener, each tagged with the request's zone
 * id.
 */
public final class AdMobInterstitialCallback extends InterstitialAdLoadCallback {
    public final AdLoadListener adNetworkListener;
    public final GeneralAdRequestParams requestParams;

    public AdMobInterstitialCallback(AdLoadListener adNetworkObject, GeneralAdRequestParams generalAdRequestParams) {
        this.adNetworkListener = adNetworkObject;
        this.requestParams = generalAdRequestParams;
    }

    @Override
    public final void onAdLoaded(InterstitialAd admobInterstitialAd) {
        super.onAdLoaded(admobInterstitialAd);
        Logger.setTag("AdMobInterstitial");
        Logger.log(Log.DEBUG, "onInterstitialLoaded");
        AdNetworkResult adNetworkResult = new AdNetworkResult(this.requestParams.getAdNetworkZoneId());
        // The listener receives the AdMob ad object itself in result.ad.
        adNetworkResult.ad = admobInterstitialAd;
        this.adNetworkListener.onLoaded(adNetworkResult);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        String message = "onInterstitialFailedToLoad " + loadAdError.getCode();
        Logger.setTag("AdMobInterstitial");
        // Level 6 is Log.ERROR. The AdMob code and message are forwarded with network AD_MOB.
        Logger.log(6, message);
        AdNetworkError adNetworkError = new AdNetworkError(this.requestParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, loadAdError.getCode(), loadAdError.getMessage());
        this.adNetworkListener.onFailed(adNetworkError);
    }
}
