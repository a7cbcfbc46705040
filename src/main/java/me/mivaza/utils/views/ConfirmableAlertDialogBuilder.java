/*
 * Builds an AlertDialog whose positive button can run a listener without the dialog closing
 * itself. setNotAutoClosingPositiveButton stores the listener, and create attaches it to the
 * button once the dialog is shown.
 */
package me.mivaza.utils.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class ConfirmableAlertDialogBuilder extends AlertDialog.Builder {

    View.OnClickListener positiveListener;

    public ConfirmableAlertDialogBuilder(Context context) {
        super(context);
    }

    public ConfirmableAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AlertDialog.Builder setNotAutoClosingPositiveButton(int textId, View.OnClickListener listener) {
        positiveListener = listener;
        // Passing null keeps the button visible but leaves its click handling to the listener
        // attached in create.
        return super.setPositiveButton(textId, null);
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        if (positiveListener != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The button is only available after the dialog is shown, so setting its
                    // listener here replaces the default click handling that would dismiss the
                    // dialog.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positiveListener);
                }
            });
        }
        return dialog;
    }
}
