/*
 * Asks for a line of text in a bottom sheet, optionally prefilled from textWillBeChanged, with an
 * input filter that drops blocked characters as they are typed. OK delivers the text and then a
 * true answer to the listener, but only after the field has been edited to non-empty text; Cancel
 * sends false. A caller can keep the sheet open after OK by setting nameConflict to true inside
 * its callback, and that flag is reset after every OK click. yesNoDialogVisible tracks view
 * creation and dismissal as in the other dialogs.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.z_custom_views.ClearableEditText;

public class InputDialog extends DialogFragment {
    private String characters = "{[]}~#^.'|$%&+*!\n";//characters rejected by the input filter
    private Button btnOkey;
    private Button btnCancel;
    private LinearLayout parentLayout;
    public String titleString;
    public String textWillBeChanged;
    private ClearableEditText inputEditText;
    private TextView titleTextView;
    /**
     * Only the text watcher sets this, so a prefill from textWillBeChanged leaves it false.
     */
    private boolean isTextEnter = false;
    public static boolean yesNoDialogVisible = false;
    /**
     * It is read once per OK click, after the listener returns, and then reset to false.
     */
    public boolean nameConflict = false;

    public InputDialog() {
    }

    public InputDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    /**
     * Returns true for null or an empty string; any other string, even whitespace, counts as text.
     */
    private static boolean stringNullOrEmpty(String text) {
        boolean nullOrEmpty = true;
        if (!(text == null || text.isEmpty())) {
            nullOrEmpty = false;
        }
        return nullOrEmpty;
    }

    @Override
    public void onDestroy() {
        yesNoDialogVisible = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        yesNoDialogVisible = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        yesNoDialogVisible = true;
        View view = inflater.inflate(R.layout.x_user_input_dialog_lyt, container, false);
        parentLayout = (LinearLayout) view.findViewById(R.id.yes_no_dialog_parent);
        btnOkey = (Button) view.findViewById(R.id.btnOkey);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);

        inputEditText = view.findViewById(R.id.yes_no_dialog_edittext);
        // setFilters replaces any filters the view already had, including ones declared in the
        // layout.
        inputEditText.setFilters(new InputFilter[]{filter});//geçersiz karakterler eklenemesin diye koydum

        titleTextView = (TextView) view.findViewById(R.id.yes_no_dialog_title_tv);
        titleTextView.setText(titleString);

        // This runs before the watcher is attached, so the prefill does not set isTextEnter.
        if (!stringNullOrEmpty(textWillBeChanged)) {
            inputEditText.setText(textWillBeChanged);
        }

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the field: erased text counts as no text again.
                isTextEnter = s.length() > 0;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishYesNoDialog(false);
                }
                dismiss();
            }
        });
        btnOkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty field nothing reaches the listener, yet the dialog still closes
                // unless nameConflict was set earlier.
                if (isTextEnter && yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishGetInputText(inputEditText.getText().toString());
                    // The text is sent first, so the listener can set nameConflict in either
                    // callback before it is checked below.
                    yesNoDialogListener.onFinishYesNoDialog(true);
                }
                if (!nameConflict) {//tanımlayıcı adı uygunsa dialog kapanır, ama değilse kapatmıyoruz
                    dismiss();
                }
                // The flag is reset on every click, so a caller must set nameConflict again on
                // each conflicting attempt.
                nameConflict = false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    // Interfaces
    public YesNoDialogListener yesNoDialogListener;

    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean okClicked);

        void onFinishGetInputText(String inputText);
    }

    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source is the inserted chunk, and the test is whether that whole chunk is a
            // substring of characters. Typing "#" is dropped. Pasting "a#" passes, because "a#" is
            // not a substring. A deletion has an empty source, which contains() always matches, so
            // it returns "" and the deletion goes ahead. Returning null keeps the input unchanged.
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
}
