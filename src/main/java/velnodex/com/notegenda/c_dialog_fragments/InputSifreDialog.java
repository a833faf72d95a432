/*
 * Collects a line of text in a bottom sheet that puts focus on its field and passes typed input
 * through a BlockedCharactersFilter built from the characters string. OK sends the text and then a
 * true answer to the listener and closes, but only when the field holds text and a listener is
 * present; otherwise the sheet stays open. Cancel reports false when a listener exists, and always
 * closes. yesNoDialogVisible follows view creation and dismissal as in the sibling dialogs.
 * Closing by any route other than the buttons reports nothing.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import velnodex.com.notegenda.f_helpers.BlockedCharactersFilter;
import velnodex.com.notegenda.z_custom_views.ClearableEditText;

public class InputSifreDialog extends DialogFragment {
    /**
     * This must stay declared above the filter field: instance initializers run in textual order,
     * so the filter gets this string only if it is already assigned.
     */
    private String characters = "{[]}~#^.|$%&+*!\n";
    Button btnOkey;
    Button btnCancel;
    LinearLayout parentLayout;
    public String titleString;
    ClearableEditText inputEditText;
    TextView titleTextView;
    private boolean isTextEnter = false;
    /**
     * Static, so every InputSifreDialog instance shares it.
     */
    public static boolean yesNoDialogVisible = false;

    public InputSifreDialog() {
    }

    public InputSifreDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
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
        View view = inflater.inflate(R.layout.x_user_sifre_input_dialog_lyt, container, false);
        parentLayout = (LinearLayout) view.findViewById(R.id.yes_no_dialog_parent);
        btnOkey = (Button) view.findViewById(R.id.btnOkey);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);

        inputEditText = view.findViewById(R.id.yes_no_dialog_edittext);
        // The filter field is initialized at construction, before onCreateView runs, so it is not
        // null here.
        inputEditText.setFilters(new InputFilter[]{filter});//geçersiz karakterler eklenemesin diye koydum
        inputEditText.setFocusable(true);
        // The field is made focusable first, then requestFocus is called, so it holds focus when
        // the sheet appears and typing goes straight into it.
        inputEditText.requestFocus();
        titleTextView = (TextView) view.findViewById(R.id.yes_no_dialog_title_tv);
        titleTextView.setText(titleString);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag follows whether the field currently holds any text.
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
                // Unlike InputDialog, dismiss() sits inside this check: an empty field, or a null
                // listener such as after the framework recreates the fragment, leaves the dialog
                // open.
                if (isTextEnter && yesNoDialogListener != null) {
                    yesNoDialogListener.onFinishGetInputText(inputEditText.getText().toString());
                    // The text arrives before the true answer, so the listener already has it when
                    // handling the confirmation.
                    yesNoDialogListener.onFinishYesNoDialog(true);
                    dismiss();
                }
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

    // Drops the characters the settings screen drops from the password it stores.
    private InputFilter filter = new BlockedCharactersFilter(characters);
}
