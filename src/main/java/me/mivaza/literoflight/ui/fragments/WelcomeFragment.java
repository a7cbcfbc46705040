/*
 * Fragment whose only view is the inflated welcome layout, with one click handler that opens
 * ReportActivity; it injects itself from the application when created.
 */
package me.mivaza.literoflight.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.mivaza.literoflight.R;
import me.mivaza.literoflight.ui.activities.ReportActivity;
import me.mivaza.literoflight.utils.common.Injector;
import me.mivaza.literoflight.utils.uihelper.Ui;

/**
 * Welcome panel of the main screen; its button leads to the report screen.
 */
public class WelcomeFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injection after super needs the application to implement Injector, otherwise the
        // cast throws ClassCastException.
        super.onCreate(savedInstanceState);
        // Manual injection.
        ((Injector) getActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        new Ui(view).onClick(R.id.welcome_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ReportActivity.class));
            }
        });
        return view;
    }
}
