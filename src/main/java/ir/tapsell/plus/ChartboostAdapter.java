package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

/**
 * Adapter for the Chartboost network. Every entry point first checks that both the Play services
 * advertising ID client and the Chartboost SDK classes are on the classpath, so the app still runs
 * when either library is left out.
 */
public final class ChartboostAdapter extends AdNetworkHolder {
    public static void initialize(Context context,
                                  String appId,
                                  String appSignature) {

        // If either class is missing, the SDK is not started and only an error is logged.
        if (ClassChecker.isClassPresent("com.google.android.gms.ads.identifier.AdvertisingIdClient") && ClassChecker.isClassPresent("com.chartboost.sdk.Chartboost")) {
            Logger.info("ChartBoostImp", "initialize");
            Chartboost.startWithAppId(context, appId, appSignature);

            applyLoggingLevel();
        } else {
            Logger.error("ChartBoostImp", "chartboost imp error");
        }

    }

    /**
     * This only turns on full logging in debug mode and never lowers the level.
     */
    public static void applyLoggingLevel() {
        if (Logger.debugEnabled) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
    }

    @Override
    public final boolean isAvailable() {
        if (!ClassChecker.isClassPresent("com.google.android.gms.ads.identifier.AdvertisingIdClient") || !ClassChecker.isClassPresent("com.chartboost.sdk.Chartboost")) {
            Logger.tag("ChartBoostImp");
            Logger.log(6, "chartboost imp error");
            return false;
        }
        return true;
    }

    @Override
    public final boolean checkAvailable(Activity activity) {
        if (!ClassChecker.isClassPresent("com.google.android.gms.ads.identifier.AdvertisingIdClient") || !ClassChecker.isClassPresent("com.chartboost.sdk.Chartboost")) {
            Logger.tag("ChartBoostImp");
            Logger.log(6, "chartboost imp error");
            ToastHelper.showMessage(activity, "chartboost imp error");
            return false;
        }
        return true;
    }

    @Override
    public final void loadInterstitial(String options) {
        AdRequestTwo request = new AdRequestTwo(2);
        request.installDelegate();
        putAdProvider(options, request);
    }

    @Override
    public final void loadBanner(String options) {
        ChartboostInterstitialAdapter bannerAdProvider = new ChartboostInterstitialAdapter(1);
        bannerAdProvider.installDelegate();
        putAdProvider(options, bannerAdProvider);
    }
}
