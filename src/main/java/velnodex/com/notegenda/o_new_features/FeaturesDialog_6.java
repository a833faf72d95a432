/*
 * Shows the sixth feature page. onCreateView puts the drawable in imageId into the image view and,
 * while textViewVisibilty is true, the string in textId into the text view. The pager adapter sets
 * these fields on the instance before adding it.
 */
package velnodex.com.notegenda.o_new_features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velnodex.com.notegenda.R;

public class FeaturesDialog_6 extends Fragment {
    public int imageId;
    public int textId;
    public boolean textViewVisibilty = true;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.x_features_screen_dialog_6,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.feature_dlg_image_view_6);
        TextView textView = (TextView) view.findViewById(R.id.feature_dlg_text_view_6);
        // A false flag hides the text view with GONE and clears its text instead of loading
        // textId.
        if(textViewVisibilty){
            textView.setVisibility(View.VISIBLE);
            textView.setText(textId);
        }else{
            textView.setVisibility(View.GONE);
            textView.setText("");
        }

        imageView.setImageResource(imageId);

        return view;
    }


}
