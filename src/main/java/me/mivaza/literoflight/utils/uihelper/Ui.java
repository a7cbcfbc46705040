package me.mivaza.literoflight.utils.uihelper;

import android.app.Activity;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * {@link Activity} or {@link View} UI helper
 */
public class Ui {

    /**
     * Only one of these is set, by whichever constructor was used, and the view wins in every
     * lookup.
     */
    private Activity activity;
    private View view;

    public Ui(Activity activity) {
        this.activity = activity;
    }

    public Ui(View view) {
        this.view = view;
    }

    /**
     * @param id View's id
     * @param <T> the generic type of the view we receive
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T byId(final int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // result is assigned.
        return (T) (view != null ? view.findViewById(id) : activity.findViewById(id));
    }

    public View view(int id) {
        return view != null ? view.findViewById(id) : activity.findViewById(id);
    }

    /**
     * @return null if this helper was created for an Activity
     */
    public View view() {
        return view;
    }

    /**
     * Will set the onClick listener and return the view if more manipulations are to be done
     */
    @SuppressWarnings("ResourceType")
    public View onClick(int id, OnClickListener listener) {
        // The id must exist in the searched layout, or the next call throws on a null view.
        View view = view(id);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Sets the text of a TextView and returns the view
     */
    @SuppressWarnings("ResourceType")
    public View setText(int id, int text) {
        View view = view(id);
        ((TextView) view).setText(text);
        return view;
    }

    /**
     * Sets the text of a TextView and returns the view
     */
    @SuppressWarnings("ResourceType")
    public View setText(int id, String text) {
        View view = view(id);
        ((TextView) view).setText(text);
        return view;
    }

    /**
     * Makes the view visible
     */
    @SuppressWarnings("ResourceType")
    public void setVisible(int id) {
        View view = view(id);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the view gone
     */
    @SuppressWarnings("ResourceType")
    public void setGone(int id) {
        View view = view(id);
        view.setVisibility(View.GONE);
    }

    /**
     * Will set the adapter, if the view is an AdapterView, of course.
     */
    @SuppressWarnings("ResourceType")
    public void setAdapter(int id, ListAdapter adapter) {
        View view = view(id);
        ((AdapterView) view).setAdapter(adapter);
    }

    public void shortToast(String message) {
        // A helper built from a view takes that view's context, so no Activity is needed.
        Context context = view != null ? view.getContext() : activity;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String message) {
        Context context = view != null ? view.getContext() : activity;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void longToast(int stringId) {
        Context context = view != null ? view.getContext() : activity;
        String message = context.getString(stringId);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the IME Done action triggers the listener, and other actions are ignored.
     */
    public void setOnDoneAction(int id, final OnClickListener listener) {
        EditText editText = byId(id);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The listener gets a null view, so it must not use its argument.
                    listener.onClick(null);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Only later check changes are handled, so the field keeps its current masking until the box
     * is toggled.
     */
    public void setPasswordShower(int passwordId, int checkBoxId) {
        CheckBox checkBox = byId(checkBoxId);
        final EditText password = byId(passwordId);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A null transformation shows the password as plain text, and unchecking
                    // restores masking.
                    password.setTransformationMethod(null);
                } else {
                    password.setTransformationMethod(new PasswordTransformationMethod());
                }
            }
        });
    }
}
