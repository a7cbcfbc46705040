/*
 * A one-button alert dialog fragment whose title, button label and message are kept in its
 * arguments, so they survive fragment recreation. One factory stores the message as a string
 * resource id, the other as literal text. onCreateDialog resolves them at build time and prefers
 * the id. The button has no listener, so pressing it just closes the dialog.
 */
package me.mivaza.literoflight.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class OkDialogFragment extends DialogFragment {
    private static final String ARG_TITLE_ID = "title.id";
    private static final String ARG_BUTTON_ID = "button.id";
    private static final String ARG_MESSAGE_ID = "message.id";
    private static final String ARG_MESSAGE_TEXT = "message.text";

    public static OkDialogFragment newInstance(int titleId, int messageId, int buttonId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_ID, titleId);
        args.putInt(ARG_BUTTON_ID, buttonId);
        args.putInt(ARG_MESSAGE_ID, messageId);
        return createFragmentWithArgs(args);
    }

    public static OkDialogFragment newInstance(int titleId, String message, int buttonId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_ID, titleId);
        args.putInt(ARG_BUTTON_ID, buttonId);
        args.putString(ARG_MESSAGE_TEXT, message);
        return createFragmentWithArgs(args);
    }

    /**
     * Shared by both factories. Arguments are used rather than constructor parameters because the
     * system recreates fragments through the no-arg constructor and restores only the arguments
     * bundle.
     */
    private static OkDialogFragment createFragmentWithArgs(Bundle args) {
        OkDialogFragment fragment = new OkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getMessageText();
        String title = getTitleText();
        String buttonText = getButtonText();
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create();
    }

    private String getMessageText() {
        // Bundle.getInt returns 0 for a missing key, and 0 is never a valid resource id, so
        // dialogs from the text factory fall through to ARG_MESSAGE_TEXT.
        int messageId = getArguments().getInt(ARG_MESSAGE_ID);
        String message;
        if (messageId != 0) {
            message = getString(messageId);
            if (message != null) {
                return message;
            }
        }
        message = getArguments().getString(ARG_MESSAGE_TEXT);
        return message;
    }

    private String getTitleText() {
        // Title and button have no text fallback, so both factories must be given real resource
        // ids for them.
        int titleId = getArguments().getInt(ARG_TITLE_ID);
        return getString(titleId);
    }

    private String getButtonText() {
        int buttonId = getArguments().getInt(ARG_BUTTON_ID);
        return getString(buttonId);
    }
}
