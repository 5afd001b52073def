package ir.tapsell.plus;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for a message channel: one call reports the channel ready, the other delivers a
 * string message, and each takes a callback and extras.
 */
public interface MessageChannelCallback extends IInterface {

        void onMessageChannelReady(CustomTabsCallbackInterface callback, Bundle extras) throws RemoteException;

        void onPostMessage(CustomTabsCallbackInterface callback, String message, Bundle extras) throws RemoteException;


}
