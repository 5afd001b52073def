/*
 * Binder interface (an IInterface) for callbacks about navigation events, posted messages,
 * message-channel readiness, origin relationship checks and named extra callbacks, one of which
 * returns a Bundle. Every method declares RemoteException because calls can cross process
 * boundaries.
 */
package ir.tapsell.plus;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallbackInterface extends IInterface {
    void extraCallback(String callbackName, Bundle args) throws RemoteException;

    Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) throws RemoteException;
}
