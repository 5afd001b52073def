package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import okhttp3.Call;

/**
 * Handles the ad network list response. The success object must be an AdNetworkListModel.
 */
class AdNetworkListResponseHandler extends ResponseWithErrorHandling {

    public final AdNetworkListener listener;
    public final String configKey;

    public AdNetworkListResponseHandler(AdNetworkListener listener,
                                        String s) {
        this.listener = listener;
        this.configKey = s;
    }

    @Override
    public final void onResponseRequest(Call call, Object o) {
        final AdNetworkListModel successModel =
                (AdNetworkListModel) o;
        AdNetworkListener listener = this.listener;
        // Server debug mode can only turn debug logging on; nothing here turns it off.
        if (successModel.isDebugMode()) {
            Logger.debugEnabled = true;
            Logger.logLevel = 3;
        }
        try {
            PreferencesStore.getInstance().putString("PREF_AD_NETWORK_CONFIG", new Gson().toJson(successModel));
        } catch (Exception e) {
            // caching the config is best effort
        }
        // The user id is kept both in the session and in preferences.
        String userId = SessionData.getInstance().userId = successModel.getUserId();
        PreferencesStore.getInstance().putString("PREF_USER_ID", userId);
        // A cached config takes precedence. The listener is told of this response only when it has
        // no cached model, though the new config and user id are still stored.
        if (listener.cachedModel == null) {
            listener.onSuccess(successModel, configKey);
        }
    }

    @Override
    public final void onFailureRequest(Call call, Throwable t) {
    }

    @Override
    public final void onErrorRequest(Call call, Object o) {
        final DefaultErrorModel errorModel = (DefaultErrorModel) o;
    }
}
