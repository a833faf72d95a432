package velnodex.com.notegenda.o_new_features.update_warning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import velnodex.com.notegenda.R;

/**
 * Shown once after an update to say what it brings. The caller makes it not cancelable, so its
 * close button is the way out.
 */
public class UpdateDialogContainer extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_update_dialog_lyt, container, false);
        Button closeBtn = view.findViewById(R.id.update_dialog_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
