/*
 * Checks TabbarView as a plain view in an empty Activity. newTab adds one child per title, with
 * the label in tvTabLabel, and the first tab starts selected. Clicking another tab selects only
 * that tab and reports its position to the listener.
 */
package me.mivaza.literoflight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.actionbarsherlock.app.TabbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.R;

@RunWith(RobolectricTestRunner.class)
public class TabbarTest {

    @Test
    public void tabsAreAppendedFirstSelectedAndClickSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabbarView tabbar = new TabbarView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(tabbar);
        // Records the positions passed to onTabSelected; unselection is ignored.
        final List<Integer> selected = new ArrayList<Integer>();
        TabbarView.TabListener listener = new TabbarView.TabListener() {
            @Override public void onTabSelected(TabbarView.Tab tab, int pos) {
                selected.add(pos);
            }

            @Override public void onTabUnselected(TabbarView.Tab tab, int pos) {
            }
        };
        for (String title : new String[]{"Map", "Report", "Mine"}) {
            tabbar.newTab(title, listener);
        }

        assertEquals(3, tabbar.getChildCount());
        assertEquals("Report", ((TextView) tabbar.getChildAt(1).findViewById(R.id.tvTabLabel)).getText().toString());
        // The first tab is selected on creation, yet the list below holds only 2, so that initial
        // selection was not reported to the listener.
        assertTrue(tabbar.getChildAt(0).isSelected());

        // A click on the third child must move the selection there and report position 2.
        tabbar.getChildAt(2).performClick();
        assertEquals("[2]", selected.toString());
        assertFalse(tabbar.getChildAt(0).isSelected());
        assertFalse(tabbar.getChildAt(1).isSelected());
        assertTrue(tabbar.getChildAt(2).isSelected());
    }
}
