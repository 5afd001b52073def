package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Base that only records callbacks. b is final and always routes to i, while c routes to j unless
 * a subclass overrides it.
 */
public abstract class Hf extends ch {

    public final int c;

    public Hf(int mode) {
        this.c = mode;
    }

    @Override
    public final void b(GeneralAdRequestParams generalAdRequestParams, T7 adRequestCallback) {
        i(generalAdRequestParams, adRequestCallback);
    }

    @Override
    public void c(AdNetworkShowParams adNetworkShowParams) {
        j(adNetworkShowParams);
    }

    /**
     * Mode 1 and every other mode store the callback the same way. Overrides should keep this
     * assignment, since later calls read b.
     */
    public void i(GeneralAdRequestParams generalAdRequestParams, T7 adRequestCallback) {
        switch (c) {
            case 1: {
                b = adRequestCallback;
                break;
            }
            default: {
                b = adRequestCallback;
                break;
            }
        }
    }

    public void j(AdNetworkShowParams adNetworkShowParams) {
        Kf adNetworksShowCallback = adNetworkShowParams.getAdNetworksShowCallback();
        switch (c) {
            case 1: {
                a = adNetworksShowCallback;
                break;
            }
            default: {
                a = adNetworksShowCallback;
                break;
            }
        }
    }
}
