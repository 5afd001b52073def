package ir.tapsell.plus;

import android.content.DialogInterface;

/**
 * "OK" of the dialog that refuses an app-cloning environment (UserProfileLoader): the chat cannot
 * be entered from there, so the app ends, as it does for a blocked user.
 */
public final class CloneRefusalClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(0);
    }
}
