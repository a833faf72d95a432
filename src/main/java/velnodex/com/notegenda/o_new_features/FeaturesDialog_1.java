/*
 * Shows one feature page: an image and an optional text, taken from public fields that the pager
 * adapter sets before the fragment is added. It also writes those three fields to its saved state
 * and reads them back in onCreate, so a recreated instance keeps its content even without getItem.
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

public class FeaturesDialog_1 extends Fragment {
    /**
     * Drawable resource id passed to setImageResource in onCreateView.
     */
    public int imageId;
    public int textId;
    /**
     * When false, the text view is hidden with GONE and cleared, and textId is not read.
     */
    public boolean textViewVisibilty = true;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // Each read falls back to the field's current value when the key is absent from the
            // bundle.
            imageId = savedInstanceState.getInt("imageId", imageId);
            textId = savedInstanceState.getInt("textId", textId);
            textViewVisibilty = savedInstanceState.getBoolean("textViewVisibilty", textViewVisibilty);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putInt("imageId", imageId);
        outState.putInt("textId", textId);
        outState.putBoolean("textViewVisibilty", textViewVisibilty);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.x_features_screen_dialog_1,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.feature_dlg_image_view_1);
        TextView textView = (TextView) view.findViewById(R.id.feature_dlg_text_view_1);
        if(textViewVisibilty){
            textView.setVisibility(View.VISIBLE);
            // setText(int) treats textId as a string resource id, so it must name an existing
            // string whenever this branch runs.
            textView.setText(textId);
        }else{
            textView.setVisibility(View.GONE);
            textView.setText("");
        }

        imageView.setImageResource(imageId);

        return view;
    }


}
