/*
 * Shows the page at the end of the pager. It leaves the text view as the layout defines it and
 * sets only the image, from imageId.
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

/*
   ALMOST BLANK PAGE TO TO END VIEW PAGER
 */
public class FeaturesDialog_9 extends Fragment {
    public int imageId;
    public int textId;
    public boolean textViewVisibilty = true;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Reuses FeaturesDialog_8's layout and view ids rather than a layout of its own.
        View view = inflater.inflate(R.layout.x_features_screen_dialog_8,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.feature_dlg_image_view_8);
        TextView textView = (TextView) view.findViewById(R.id.feature_dlg_text_view_8);


        // imageId is the only field this page reads when building its view.
        imageView.setImageResource(imageId);

        return view;
    }


}
