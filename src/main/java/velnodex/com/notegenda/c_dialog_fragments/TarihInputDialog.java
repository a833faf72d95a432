/*
 * Shows a bottom-anchored dialog with two DatePickers, a title, OK and Cancel. OK formats both
 * pickers into one text and reports it through the listener before confirming; Cancel reports
 * false only. Nothing is saved in onSaveInstanceState, so after a recreation titleString and the
 * listener are unset and the pickers show whatever the framework restores. onViewCreated places
 * the window at the bottom at full width.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;

/**
 * Bottom-anchored date range dialog. The user picks a start and an end date; OK hands the
 * listener the text "d/M/yyyy&d/M/yyyy" (start&end) first, then true.
 */
public class TarihInputDialog extends DialogFragment {
    private Button btnOkey;
    private Button btnCancel;
    /**
     * Must be set before the dialog is shown; it is read only in onCreateView.
     */
    public String titleString;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    private TextView titleTextView;

    public TarihInputDialog() {
    }

    /**
     * The no-argument constructor leaves the listener null, and then neither button reports
     * anything.
     */
    public TarihInputDialog(YesNoDialogListener yesNoDialogListener) {
        this.yesNoDialogListener = yesNoDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_tarih_input_dialog_lyt, container, false);
        btnOkey = view.findViewById(R.id.btnOkey);
        btnCancel = view.findViewById(R.id.btnCancel);
        startDatePicker = view.findViewById(R.id.tarih_input_start_date_picker);
        endDatePicker = view.findViewById(R.id.tarih_input_end_date_picker);

        titleTextView = view.findViewById(R.id.yes_no_dialog_title_tv);
        titleTextView.setText(titleString);

        // Cancel sends no text, only false.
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
                // DatePicker months start at 0, so one is added.
                String tarihText = startDatePicker.getDayOfMonth() + "/" + (startDatePicker.getMonth() + 1) + "/" + startDatePicker.getYear()
                        + "&" + endDatePicker.getDayOfMonth() + "/" + (endDatePicker.getMonth() + 1) + "/" + endDatePicker.getYear();
                // Day and month are not zero-padded: day 5 with getMonth() 2 is written "5/3/"
                // followed by the year. The two dates are passed as picked; nothing here orders
                // them, so the end may come before the start.
                if (yesNoDialogListener != null) {
                    // The text comes first so the listener already holds the range when the OK
                    // call arrives.
                    yesNoDialogListener.onFinishGetInputText(tarihText);
                    yesNoDialogListener.onFinishYesNoDialog(true);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Below code is to show the dialog(Fragment) at the bottom
        Window window = getDialog().getWindow();
        // Bottom gravity with y 0 puts the window at the bottom edge, and MATCH_PARENT gives it
        // the full width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = 0;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    // Interfaces
    public YesNoDialogListener yesNoDialogListener;

    /**
     * onFinishGetInputText is called only for OK, always right before onFinishYesNoDialog(true).
     */
    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean okClicked);

        void onFinishGetInputText(String inputText);
    }
}
