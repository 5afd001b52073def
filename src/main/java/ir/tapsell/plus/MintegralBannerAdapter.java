package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.Map;

public final class MintegralBannerAdapter extends StandardBannerAdNetwork {
    /**
     * Sizes the view in dp converted to pixels for this display. For example, 320x50 at density
     * 2.0 gives 640x100 px.
     */
    public static void applyBannerSize(Activity activity, MBBannerView bannerView, TapsellPlusBannerType bannerType) {
        int width, height;

        switch (bannerType) {
            case BANNER_320x50:
                width = 320;
                height = 50;
                break;
            case BANNER_320x100:
                width = 320;
                height = 100;
                break;
            case BANNER_300x250:
                width = 300;
                height = 250;
                break;
            case BANNER_728x90:
                width = 728;
                height = 90;
                break;
            case BANNER_250x250:
                width = 250;
                height = 250;
                break;
            case BANNER_468x60:
                width = 468;
                height = 60;
                break;
            case BANNER_320x90:
                width = 320;
                height = 90;
                break;
            case BANNER_160x600:
                width = 160;
                height = 600;
                break;
            // Banner types not listed get -2, which is LayoutParams.WRAP_CONTENT, on both sides.
            default:
                height = -2;
                width = -2;
                break;
        }

        // Negative values are LayoutParams constants, so they skip dp conversion, which would turn
        // them into other numbers.
        if (width >= 0) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) width, activity.getResources().getDisplayMetrics());
        }
        if (height >= 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height, activity.getResources().getDisplayMetrics());
        }
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public final void requestStandardBannerAd(StandardBannerAdRequestParams standardBannerAdRequestParams, AdRequestCallback adRequestCallback) {
        super.requestStandardBannerAd(standardBannerAdRequestParams, adRequestCallback);
        Logger.setTag("");
        Logger.log(Log.DEBUG, "requesting an standard banner");
        Map<String, String> extraParams = standardBannerAdRequestParams.getExtraParams();
        String unitId = null;
        // The unit id comes only from the "unitId" extra. A missing map or key fails the request
        // before anything is posted.
        if (extraParams != null && extraParams.get("unitId") != null) {
            unitId = extraParams.get("unitId");
        }
        if (unitId == null) {
            Logger.setTag("MintegralStandardBanner");
            Logger.log(6, "requestStandardBanner: Failed to retrieve unit id");
            AdNetworkError adNetworkError = new AdNetworkError(standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "requestStandardBanner: Failed to retrieve unit id");
            onRequestFailed(adNetworkError);
            return;
        }
        String finalUnitId = unitId;
        // Loading is handed to TaskScheduler instead of running inside this call.
        TaskScheduler.post(new ShowNativeRunnable(this, 8, standardBannerAdRequestParams, finalUnitId));
    }

    @Override
    public final void showStandardBannerAd(AdNetworkStandardShowParams adNetworkStandardShowParams) {
        // Every call ends in onShowFailed with this message.
        adNetworkStandardShowParams.getAdResponse();
        AdNetworkError error = new AdNetworkError(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unexpected error occurred retrieving adResponse");
        onShowFailed(error);
    }

    public final void loadBanner(
            StandardBannerAdRequestParams requestParams,
            String unitId
    ) {
        try {
            MBBannerView bannerView = new MBBannerView(requestParams.getActivity());
            BannerSize bannerSize = MintegralBannerSizes.toBannerSize(requestParams.getTapsellPlusBannerType());
            // Logs and returns; no failure callback is raised on this path.
            if (bannerSize == null) {
                Logger.logError("MintegralStandardBanner", "This Banner Size is not Valid for Mintegral!");
                return;
            }

            // Layout size is applied before init and load.
            applyBannerSize(requestParams.getActivity(), bannerView, requestParams.getTapsellPlusBannerType());

            bannerView.init(bannerSize, requestParams.getAdNetworkZoneId(), unitId);

            // Auto-refresh interval is 60, and the close button is hidden.
            bannerView.setRefreshTime(60);
            bannerView.setAllowShowCloseBtn(false);

            // Set listener to handle load result
            bannerView.setBannerAdListener(new BannerListener());

            // Load the ad
            bannerView.load();
        } catch (Exception e) {
            // Any exception from creating, initialising or loading the view becomes a request
            // failure prefixed "Unknown: ".
            AdNetworkError error = new AdNetworkError(
                    requestParams.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL,
                    "Unknown: " + e.getLocalizedMessage()
            );
            onRequestFailed(error);
        }
    }
}
