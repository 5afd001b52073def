package ir.tapsell.plus;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public final class AdMobRewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdNetworkCallback listener;
    public final GeneralAdRequestParams params;

    @Override
    public void onAdLoaded(@androidx.annotation.NonNull RewardedAd rewardedAd) {
        RewardedAd rewardedVideoAd = (RewardedAd) rewardedAd;
        super.onAdLoaded(rewardedVideoAd);
        Logger.tag("AdMobRewardedVideo");
        Logger.log(3, "onRewardedVideoAdLoaded");
        AdNetworkResult adNetworkResult = new AdNetworkResult(this.params.getAdNetworkZoneId());
        adNetworkResult.ad = rewardedVideoAd;
        this.listener.onAdLoaded(adNetworkResult);
    }

    @Override
    public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        String logMessage = "onRewardedVideoAdFailedToLoad " + error.getMessage().concat(" - ").concat(String.valueOf(error.getCode()));
        Logger.tag("AdMobRewardedVideo");
        Logger.log(6, logMessage);
        AdNetworkLoadError adNetworkError = new AdNetworkLoadError(this.params.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, error.getCode(), error.getMessage());
        this.listener.onAdFailed(adNetworkError);
    }

    public AdMobRewardedLoadCallback(AdNetworkCallback adNetworkCallback, GeneralAdRequestParams generalAdRequestParams) {
        this.listener = adNetworkCallback;
        this.params = generalAdRequestParams;
    }


}
