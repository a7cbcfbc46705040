/*
 * Builds a ProgressDialog from a message resource id and a maximum held in the fragment arguments.
 * A maximum of zero or below gives an indeterminate spinner. A maximum above zero gives a
 * horizontal bar that Dialogs.updateProgressDialog fills in by tag.
 */
package me.mivaza.literoflight.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE_ID = "message";
    private static final String ARG_MAX_PROGRESS = "maxprogress";

    public static ProgressDialogFragment newInstance(int messageId, int maxProgress) {
        Bundle args = new Bundle();
        args.putInt(ARG_MAX_PROGRESS, maxProgress);
        args.putInt(ARG_MESSAGE_ID, messageId);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getString(getArguments().getInt(ARG_MESSAGE_ID));
        int maxProgress = getArguments().getInt(ARG_MAX_PROGRESS);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        // Indeterminate is the starting state and is only switched off in the branch below.
        progressDialog.setIndeterminate(true);
        // The cancelable flag is the caller's, set on the fragment before it is shown.
        progressDialog.setCancelable(isCancelable());
        // For example, maxProgress 100 gives a bar from 0 to 100. The 0 passed by
        // Dialogs.showSending skips this branch and keeps the spinner.
        if (maxProgress > 0){
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(maxProgress);
        }
        return progressDialog;
    }
}
