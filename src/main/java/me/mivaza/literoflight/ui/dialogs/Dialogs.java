package me.mivaza.literoflight.ui.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import me.mivaza.literoflight.R;

public class Dialogs {

    private final FragmentManager fragmentManager;

    public Dialogs(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Showing is skipped when a fragment with this tag already exists, so repeated calls leave a
     * single dialog. A max of 0 gives an indeterminate spinner, and false makes it non-cancelable.
     */
    public void showSending(String tag) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            showProgressDialog(R.string.global_sending, tag, 0, false);
        }
    }

    /**
     * A max above zero turns the dialog into a horizontal bar with that maximum; zero or less
     * keeps it indeterminate.
     */
    public void showProgressDialog(int titleResId, String tag, int max, boolean isCancelable) {
        ProgressDialogFragment newFragment = ProgressDialogFragment.newInstance(titleResId, max);
        newFragment.setCancelable(isCancelable);
        newFragment.show(fragmentManager, tag);
    }

    public void updateProgressDialog(String tag, int progress) {
        // The fragment may be gone, or it may be shown before its dialog is created. Both lookups
        // are therefore null-checked, and the update is silently dropped if either is missing.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (progressDialogFragment != null) {
            ProgressDialog progressDialog = (ProgressDialog) progressDialogFragment.getDialog();
            if (progressDialog != null) {
                // This only has a visible effect on a determinate dialog, that is, one shown with
                // a max above zero.
                progressDialog.setProgress(progress);
            }
        }
    }

    public void dismissByTag(String tag) {
        // Nothing happens when no fragment has the tag; a fragment found under the tag is cast to
        // ProgressDialogFragment.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            ((ProgressDialogFragment) fragmentManager.findFragmentByTag(tag)).dismiss();
        }
    }

    public void showYouAreOffline() {
        showDialogWithUnderstandButton(R.string.app_name, R.string.reportTrash_offline_title);
    }

    public void showTakeOnePhoto() {
        showDialogWithUnderstandButton(R.string.reportTrash_not_enought_data, R.string.reportTrash_take_at_least_one_photo);
    }

    public void showEnableGps() {
        showDialogWithUnderstandButton(R.string.app_name, R.string.global_enable_gps);
    }

    public void showNoAccuracy() {
        showDialogWithUnderstandButton(R.string.tab_report_trash, R.string.detailTrash_no_accuracy_info);
    }

    public void showTooManyPhotos() {
        showDialogWithOkButton(R.string.detailTrash_header_photos_of_this_trash, R.string.reportTrash_too_much_photos);
    }

    public void showServerError() {
        showDialogWithOkButton(R.string.tab_my_reports, R.string.detailTrash_server_error);
    }

    public void showHuups() {
        showDialogWithOkButton(R.string.app_name , R.string.global_huups);
    }

    /*****************************************
     * Internal methods
     *****************************************/

    private void showDialogWithUnderstandButton(final int titleId, final int messageId) {
        final OkDialogFragment newFragment = OkDialogFragment.newInstance(titleId, messageId, R.string.global_I_understand);
        show(newFragment);
    }

    private void showDialogWithOkButton(final int titleId, final int messageId) {
        final OkDialogFragment newFragment = OkDialogFragment.newInstance(titleId, messageId, R.string.global_OK);
        show(newFragment);
    }

    private void show(DialogFragment newFragment) {
        // With a null tag, these dialogs cannot be found or dismissed later by tag, and each call
        // shows another copy.
        newFragment.show(fragmentManager, null);
    }


    /*****************************************
     * Static methods
     *****************************************/

    public static AlertDialog.Builder yesNo(Context context, int titleId, int messageId, DialogInterface.OnClickListener dialogClickListener) {
        // One listener receives both buttons, so it must tell them apart by its which argument
        // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). The caller must still create or
        // show the returned builder.
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(titleId))
                .setMessage(context.getString(messageId))
                .setPositiveButton(context.getString(R.string.global_Yes), dialogClickListener)
                .setNegativeButton(context.getString(R.string.global_No), dialogClickListener);
    }

}
