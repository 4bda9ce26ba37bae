/*
 * Plain dialogs for the game: showDoubleBtnDialog shows a message with a confirm and a cancel
 * button (the system's OK and Cancel texts), each telling the MsgDoubleCallback.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogFactory {

    public interface MsgDoubleCallback {
        void confirm();

        void cancel();
    }

    public static void showDoubleBtnDialog(Activity act, String msg, final MsgDoubleCallback callback) {
        new AlertDialog.Builder(act)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.cancel())
                .show();
    }
}
