package ir.tapsell.plus;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Requests Facebook rewarded video ads for the zone id, with a new ad object and listener on each
 * request.
 */
public final class FacebookRewardedVideoAdapter extends AdNetworkBase {

    @Override
    public final void doRequest(GeneralAdRequestParams params, AdRequestCallback callback) {
        super.doRequest(params, callback);
        Logger.logInfo("FacebookRewardedVideo", "requestRewardedVideoAd");
        RewardedVideoAd facebookRewardedVideo = new RewardedVideoAd(params.getActivity(), params.getAdNetworkZoneId());
        RewardedVideoAdListener facebookRVAListener = new FacebookRewardedVideoListener();
        facebookRewardedVideo.setAdListener(facebookRVAListener);
        facebookRewardedVideo.loadAd();
    }

    @Override
    public final void doShow(AdNetworkShowParams adNetworkShowParams) {
        super.doShow(adNetworkShowParams);
        Logger.logInfo("FacebookRewardedVideo", "show");
        AdResponseHelper.check(adNetworkShowParams.getAdResponse());
        // doShow never returns normally. After the response check, throw null raises
        // NullPointerException.
        throw null;
    }

    /**
     * adType is passed unchanged to AdNetworkBase.
     */
    public FacebookRewardedVideoAdapter(int adType) {
        super(adType);
    }
}
