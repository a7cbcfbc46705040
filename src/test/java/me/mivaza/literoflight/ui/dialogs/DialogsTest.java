/*
 * Tests the Dialogs helper on a bare FragmentActivity. It covers progress dialogs kept in
 * ProgressDialogFragments found by tag, and message dialogs with fixed title, message and button
 * strings. It also covers the yes/no builder and ConfirmableAlertDialogBuilder's positive button,
 * which keeps the dialog open. Showing a dialog fragment is posted to the main looper, so each
 * show is followed by idle before anything is inspected.
 */
package me.mivaza.literoflight.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.R;
import me.mivaza.utils.views.ConfirmableAlertDialogBuilder;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private FragmentActivity activity;
    private Dialogs dialogs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each test gets a new Dialogs bound to the activity's fragment manager.
        dialogs = new Dialogs(activity.getSupportFragmentManager());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProgressDialog progress(String tag) {
        // The dialog is reached through its fragment, so an unknown tag ends in a
        // NullPointerException rather than a null result.
        return (ProgressDialog) ((ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void progressDialogsAreShownUpdatedAndDismissedByTag() {
        dialogs.showSending("send");
        idle();
        // Showing the same tag a second time must not add a second dialog.
        dialogs.showSending("send");
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(progress("send").isIndeterminate());
        assertEquals(activity.getString(R.string.global_sending), shadowOf(progress("send")).getMessage());

        // A maximum of 5 with indeterminate off gives a bar. The update acts on the dialog already
        // shown, so no idle is needed before reading progress 3.
        dialogs.showProgressDialog(R.string.global_sending, "upload", 5, false);
        idle();
        dialogs.updateProgressDialog("upload", 3);
        assertFalse(progress("upload").isIndeterminate());
        assertEquals(5, progress("upload").getMax());
        assertEquals(3, progress("upload").getProgress());

        dialogs.dismissByTag("upload");
        // Dismissing a tag that was never shown must cause no error.
        dialogs.dismissByTag("unknown");
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("upload"));
    }

    @Test
    public void messagesShowTheirTitleTextAndButton() {
        // Each show method is matched by index with a row of texts holding its title, message and
        // positive button strings.
        Runnable[] shows = {dialogs::showYouAreOffline, dialogs::showTakeOnePhoto, dialogs::showEnableGps,
                dialogs::showNoAccuracy, dialogs::showTooManyPhotos, dialogs::showServerError, dialogs::showHuups};
        int[][] texts = {
                {R.string.app_name, R.string.reportTrash_offline_title, R.string.global_I_understand},
                {R.string.reportTrash_not_enought_data, R.string.reportTrash_take_at_least_one_photo, R.string.global_I_understand},
                {R.string.app_name, R.string.global_enable_gps, R.string.global_I_understand},
                {R.string.tab_report_trash, R.string.detailTrash_no_accuracy_info, R.string.global_I_understand},
                {R.string.detailTrash_header_photos_of_this_trash, R.string.reportTrash_too_much_photos, R.string.global_OK},
                {R.string.tab_my_reports, R.string.detailTrash_server_error, R.string.global_OK},
                {R.string.app_name, R.string.global_huups, R.string.global_OK}};
        for (int i = 0; i < shows.length; i++) {
            shows[i].run();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(texts[i][0]), shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(texts[i][1]), shadowOf(dialog).getMessage().toString());
            assertEquals(activity.getString(texts[i][2]), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        }

        // The OkDialogFragment factory also accepts a literal message string instead of a resource
        // id.
        OkDialogFragment.newInstance(R.string.app_name, "plain text", R.string.global_OK).show(activity.getSupportFragmentManager(), null);
        idle();
        assertEquals("plain text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void yesNoAndNotAutoClosingButton() {
        final List<Integer> clicks = new ArrayList<Integer>();
        // yesNo returns a builder; the positive click must pass BUTTON_POSITIVE to the listener.
        AlertDialog yesNo = Dialogs.yesNo(activity, R.string.app_name, R.string.global_huups, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        }).show();
        // The negative button must be labelled with R.string.global_No.
        assertEquals(activity.getString(R.string.global_No), yesNo.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        yesNo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + "]", clicks.toString());

        ConfirmableAlertDialogBuilder builder = new ConfirmableAlertDialogBuilder(activity);
        // This takes a View listener instead of a dialog listener, so the click runs it without
        // closing the dialog.
        builder.setNotAutoClosingPositiveButton(R.string.global_OK, new View.OnClickListener() {
            @Override public void onClick(View v) {
                clicks.add(0);
            }
        });
        AlertDialog confirmable = builder.create();
        confirmable.show();
        idle();
        confirmable.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // One click from each dialog gives two entries in total.
        assertEquals(2, clicks.size());
        assertTrue(confirmable.isShowing());
    }
}
