package ir.tapsell.plus;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.concurrent.atomic.AtomicInteger;

public final class AppLovinStandardBannerAdapter
        extends BaseStandardBannerAdapter {

    private final static String
            TAG = "AppLovinStandardBanner";

    static {
        new AtomicInteger( 1 );
    }

    @Override
    public final void requestBannerAd ( final StandardBannerAdRequestParams standardBannerAdRequestParams
                                , final AdRequestCallback3 fillCallback ) {

        // Runs before the checks below, so the base class sees every request, including ones
        // rejected here.
        super.requestBannerAd( standardBannerAdRequestParams, fillCallback );

        Logger.logDebug( TAG, "requestStandardBannerAd() Called." );

        final AppLovinSdk sdk = AppLovinSdk.getInstance( standardBannerAdRequestParams.getActivity() );

        // A missing SDK or an unsupported size fails at once through onRequestError, and nothing
        // is posted.
        if ( sdk == null ) {
            Logger.logError( TAG, "sdk not initialized" );
            onRequestError( new AdNetworkError( standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized" ) );
            return;
        }

        final AppLovinAdSize adSize =
                AppLovinBannerSizes.toAdSize( standardBannerAdRequestParams.getTapsellPlusBannerType() );

        // A null size means the banner type has no AppLovin equivalent.
        if ( adSize == null ) {
            final String errorMessage = "This Banner Size is not Valid for AppLovin!";
            Logger.logError( TAG, errorMessage );
            onRequestError( new AdNetworkError( standardBannerAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage ) );
            return;
        }

        // Loading happens in a posted runnable, so this method returns before any ad view exists.
        Helpers.post( new AdLoadRunnable( this, sdk, adSize, standardBannerAdRequestParams, 1 ) );
    }

    @Override
    public final void showBannerAd( AdNetworkStandardShowParams adNetworkShowParams ) {

        // Stored before the show is posted, so it is already set when the runnable executes.
        this.showCallback = adNetworkShowParams.getAdNetworksShowCallback();

        AdResponseHelper.process( adNetworkShowParams.getAdResponse() );

        Helpers.post( new AdShowRunnable( this, adNetworkShowParams, 4 ) );

    }

    public static void loadBannerView ( final AppLovinSdk sdk, final AppLovinAdSize adSize, StandardBannerAdRequestParams standardBannerAdRequestParams ) {

        final AppLovinAdView bannerAdView =
                new AppLovinAdView ( sdk, adSize, standardBannerAdRequestParams.getAdNetworkZoneId(), standardBannerAdRequestParams.getActivity() );

        // generateViewId returns an id that does not clash with resource-generated ids.
        bannerAdView.setId( View.generateViewId() );

        bannerAdView.setAdLoadListener( new BannerLoadListener() );

        bannerAdView.setAdDisplayListener( new BannerDisplayListener() );

        // All three listeners are attached before loadNextAd, so no load event arrives without a
        // handler.
        bannerAdView.setAdViewEventListener( new BannerViewEventListener() );

        // Load next ad
        bannerAdView.loadNextAd();
    }

}
