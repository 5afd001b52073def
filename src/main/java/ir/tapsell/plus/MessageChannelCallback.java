package ir.tapsell.plus;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MessageChannelCallback extends IInterface {

        void onMessageChannelReady(CustomTabsCallbackInterface callback, Bundle bundle) throws RemoteException;

        void onPostMessage(CustomTabsCallbackInterface callback, String str, Bundle bundle) throws RemoteException;


}
