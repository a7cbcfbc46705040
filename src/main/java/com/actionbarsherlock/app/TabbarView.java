/*
 * Builds a strip of clickable tabs. newTab creates a Tab, inflates its view once and appends it. A
 * click on that view first moves the selection through setCurrentTab and then notifies the tab's
 * listener. mTabs keeps tabs in insertion order, so a tab's position is its list index, and
 * mCurrentTab is the tab whose view is marked selected.
 */
package com.actionbarsherlock.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.R;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;

import java.util.ArrayList;

public class TabbarView extends IcsLinearLayout{
    private ArrayList<Tab> mTabs = new ArrayList<Tab>();
    private Tab mCurrentTab;
    public static class Tab {
        String mTitle;
        LinearLayout mTabView;
        TabListener mListener;
        TabbarView mParent;
        int mPosition;
        public Tab(String title, TabListener l, TabbarView parent, int position) {
            mTitle = title;
            mListener = l;
            mParent = parent;
            mPosition = position;
        }
        public View getView(Context context) {
            // The view is built once and cached, so setCurrentTab toggles the same view that sits
            // in the layout.
            if(mTabView != null)
                return mTabView;
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// Converts 48 density-independent pixels to pixels, e.g. 72 at a density of 1.5.
        	int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            mTabView = (LinearLayout) inflater.inflate(R.layout.tab_item_do_pice, null);
            ((TextView)mTabView.findViewById(R.id.tvTabLabel)).setText(mTitle);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1.f);
            mTabView.setLayoutParams(lp);
            mTabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The selection is updated before the listener runs, so the listener sees the
					// new tab already marked.
					mParent.setCurrentTab(mPosition);
					mListener.onTabSelected(Tab.this, mPosition);
				}
			});
            return mTabView;
        }    
    }
    public TabbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public Tab newTab(String title, TabListener l) {
        // The position is the count before adding, so tabs get 0, 1, 2 and so on, matching their
        // index in mTabs.
        final Tab tab = new Tab(title, l, this, mTabs.size());
        final View tabView = tab.getView(getContext());
        // The first tab added becomes current without any click.
        if(mTabs.size() == 0) {
        	mCurrentTab = tab;
        	tabView.setSelected(true);
        }
        mTabs.add(tab);
        addView(tabView);
        return tab;
    }
    public void setCurrentTab(int position) {
    	if(mCurrentTab != null)
    		mCurrentTab.getView(getContext()).setSelected(false);
    	// position must be a valid index into mTabs, or get throws.
    	mCurrentTab = mTabs.get(position);
    	mCurrentTab.getView(getContext()).setSelected(true);
    }
    public interface TabListener {
        void onTabSelected(Tab tab, int pos);
        void onTabUnselected(Tab tab, int pos);
    }
}
