/*
 * Tests the Ui helper, which finds views by id under either an activity or a view root and wraps
 * common actions: click and editor-done listeners, text from a string or a resource, visibility,
 * adapters, toasts and a checkbox-driven password toggle. The loop runs the same assertions for an
 * activity-based Ui and a layout-based Ui, to show that both roots behave alike.
 */
package me.mivaza.literoflight.utils.uihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.R;

@RunWith(RobolectricTestRunner.class)
public class UiTest {

    /**
     * These match the ids assigned below as index + 1: 1 is the EditText, 2 the ListView, 3 the
     * password EditText and 4 the CheckBox.
     */
    private static final int TEXT = 1, LIST = 2, PASSWORD = 3, SHOW = 4;

    @Test
    public void helperWorksFromActivityAndView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        View[] views = {new EditText(activity), new ListView(activity), new EditText(activity), new CheckBox(activity)};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(i + 1);
            layout.addView(views[i]);
        }
        activity.setContentView(layout);
        final List<View> clicks = new ArrayList<View>();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                clicks.add(v);
            }
        };

        for (Ui ui : new Ui[]{new Ui(activity), new Ui(layout)}) {
            assertSame(views[0], ui.byId(TEXT));
            // onClick returns the view, so performClick fires the listener once per loop pass, two
            // clicks in all.
            ui.onClick(TEXT, listener).performClick();
            ui.setText(TEXT, "typed");
            assertEquals("typed", ((TextView) views[0]).getText().toString());
            // A resource id is resolved to its string, "OK" here and "Yes" for the toast below.
            ui.setText(TEXT, R.string.global_OK);
            assertEquals("OK", ((TextView) views[0]).getText().toString());
            ui.setGone(LIST);
            assertEquals(View.GONE, views[1].getVisibility());
            ui.setVisible(LIST);
            assertEquals(View.VISIBLE, views[1].getVisibility());
            ui.setAdapter(LIST, new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"x"}));
            assertEquals(1, ((ListView) views[1]).getAdapter().getCount());
            ui.shortToast("short");
            assertEquals("short", ShadowToast.getTextOfLatestToast());
            ui.longToast(R.string.global_Yes);
            assertEquals("Yes", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, clicks.size());
        // A Ui built from an activity reports no root view.
        assertNull(new Ui(activity).view());

        Ui ui = new Ui(layout);
        clicks.clear();
        // The listener fires only for IME_ACTION_DONE, so the NEXT action adds no click.
        ui.setOnDoneAction(TEXT, listener);
        ((EditText) views[0]).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        ((EditText) views[0]).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, clicks.size());

        // Checking the box removes the transformation so the text shows in plain form. Unchecking
        // it restores PasswordTransformationMethod.
        ui.setPasswordShower(PASSWORD, SHOW);
        ((CheckBox) views[3]).setChecked(true);
        assertNull(((EditText) views[2]).getTransformationMethod());
        ((CheckBox) views[3]).setChecked(false);
        assertTrue(((EditText) views[2]).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
