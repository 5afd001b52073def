package ir.tapsell.plus;

import com.unity3d.ads.UnityAds;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class UnityRewardedVideoAdapter extends AdNetworkBase {
    @Override
    public final void doRequest(GeneralAdRequestParams generalAdRequestParams, AdRequestCallback3 rqCallback) {
        super.doRequest(generalAdRequestParams, rqCallback);
        Logger.log("UnityRewardedVideo", "requestRewardedVideoAd() Called.");
        // Loads the Unity Ads placement for the zone id. The outcome goes to the
        // UnityAdsLoadListener.
        UnityAds.load(generalAdRequestParams.getAdNetworkZoneId(), new UnityAdsLoadListener());
    }

    @Override
    public final void doShow(AdNetworkShowParams adNetworkShowParams) {
        // Whatever response it receives, this method logs and reports a not-an-instance-of
        // UNITY_ADS error for the zone id after the base call.
        super.doShow(adNetworkShowParams);
        Logger.tag("UnityRewardedVideo");
        Logger.println(3, "showRewardedVideoAd() Called.");
        Object adResponse = adNetworkShowParams.getAdResponse();
        AdNetworkEnum network = AdNetworkEnum.UNITY_ADS;
        String errorMessage = "The Ad Response Is Not Instance of " + network.name();
        Logger.tag("UnityRewardedVideo");
        Logger.println(3, errorMessage);
        String adNetworkZoneId = adNetworkShowParams.getAdNetworkZoneId();
        reportError(new AdNetworkError2(adNetworkZoneId, network, "The Ad Response Is Not Instance of " + network.name()));
    }

    public UnityRewardedVideoAdapter(int type) {
        super(type);
    }
}
