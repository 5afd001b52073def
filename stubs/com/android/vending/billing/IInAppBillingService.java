/*
 * Stand-in for the app store's billing library: the store's billing service interface, with the
 * calls the app's code makes. Nothing on the JVM implements it. See ir.tapsell.plus.x8.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getBuyIntentV2(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getBuyIntentV3(int apiVersion, String packageName, String sku, String type, Bundle extraParams) throws RemoteException;
}
