package ir.tapsell.plus;

import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.request.AdRequestParameters;

/** Mode 0 reports an error message, any other mode delivers a native ad response. */
public final class AdRequestRunnable implements Runnable {
    public final int mode;
    public final AdRequestParameters parameters;
    public final String value;

    public AdRequestRunnable(AdRequestParameters adRequestParameters, String str, int i) {
        this.mode = i;
        this.parameters = adRequestParameters;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.parameters.getAdRequestCallback().error(this.value);
                return;
            default:
                AdRequestParameters adRequestParameters = this.parameters;
                adRequestParameters.getAdRequestCallback().response(new AdMobNativeAdModel(adRequestParameters.getZoneLocalId(), adRequestParameters.getZoneId(), this.value));
                return;
        }
    }
}
