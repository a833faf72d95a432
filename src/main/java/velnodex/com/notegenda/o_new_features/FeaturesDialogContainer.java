/*
 * Shows the new-features screens as a dialog with pages. onCreateView inflates the container
 * layout and gives its ViewPager an adapter built on the child fragment manager. It then wires the
 * two arrow images and a page-change listener to that pager. The adapter keeps one instance of
 * each page fragment, fills in its image id, text id and visibility flag in getItem, and returns
 * it. Each page reads those fields in its own onCreateView, so they must be set before the pager
 * adds the page. onCreate runs before onCreateView, so any restored children are cleared before
 * the adapter is attached.
 */
package velnodex.com.notegenda.o_new_features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import velnodex.com.notegenda.R;

/**
 * Dialog that pages through nine feature screens. Swiping onto the ninth page, index 8, closes it.
 * The next and prev arrows move the pager one page, so next on the last screen closes it too.
 */
public class FeaturesDialogContainer extends DialogFragment {
    private static boolean clicked;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Set in onCreateView. Both arrow listeners and the page listener read it to move or check the
     * page.
     */
    ViewPager viewPager;
    ImageView prevBtnVw;
    ImageView nextBtnVw;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Restored pages would skip getItem and keep empty content, so drop them and let the
        // adapter build fresh ones.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            // commitNow applies the removals at once, so they are finished before onCreateView
            // attaches a new adapter to the same child fragment manager.
            transaction.commitNow();
        }
    }

    /**
     * These lifecycle overrides only forward to the superclass and add no behavior of their own.
     */
    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.x_features_screen_container_dialog,container,false);
        viewPager = (ViewPager) view.findViewById(R.id.features_main_viewpager);
        // The pages belong to the child fragment manager, so they live and go with this dialog.
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed and the
        // others stop at STARTED.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // The page listener is added below, after this call, so it is not told about this first
        // selection.
        viewPager.setCurrentItem(0);

        nextBtnVw = (ImageView) view.findViewById(R.id.features_next_button_tv);
        prevBtnVw = (ImageView) view.findViewById(R.id.features_prev_button_tv);

        nextBtnVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bounds check here because ViewPager clamps the index to
                // 0..getCount()-1. From page 7 this moves to 8, which the listener below turns
                // into dismiss().
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        prevBtnVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this asks for -1, which ViewPager clamps to 0. Since the page does not
                // change, no selection is reported.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // reaching the last (blank) page closes the dialog
                if(viewPager.getCurrentItem() == 8){
                   dismiss();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for that position
     * yet. So each page is usually configured once per adapter, and the fields it gets then stay
     * in place.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Created eagerly with the adapter, one object per page. getItem only changes their fields
         * and hands back these same instances.
         */
        FeaturesDialog_1 featuresDialog_1 = new FeaturesDialog_1();
        FeaturesDialog_2 featuresDialog_2 = new FeaturesDialog_2();
        FeaturesDialog_3 featuresDialog_3 = new FeaturesDialog_3();
        FeaturesDialog_4 featuresDialog_4 = new FeaturesDialog_4();
        FeaturesDialog_5 featuresDialog_5 = new FeaturesDialog_5();
        FeaturesDialog_6 featuresDialog_6 = new FeaturesDialog_6();
        FeaturesDialog_7 featuresDialog_7 = new FeaturesDialog_7();
        FeaturesDialog_8 featuresDialog_8 = new FeaturesDialog_8();
        FeaturesDialog_9 featuresDialog_9 =  new FeaturesDialog_9();

        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            clicked = false;
            // position runs 0..8, as set by getCount. Each case writes the page's image, text and
            // visibility fields, which its onCreateView reads later.
            switch (position){
                case 0:
                    //we are setting contents of the pager here
                    featuresDialog_1.imageId = R.drawable.features_1;
                    featuresDialog_1.textId = R.string.new_features_descrp_1;
                    featuresDialog_1.textViewVisibilty = true;
                    return featuresDialog_1;
                case 1:
                    //we are setting contents of the pager here
                    featuresDialog_2.imageId = R.drawable.features_2;
                    featuresDialog_2.textId = R.string.new_features_descrp_2;
                    featuresDialog_2.textViewVisibilty = true;
                    return featuresDialog_2;
                case 2:
                    //we are setting contents of the pager here
                    featuresDialog_3.imageId = R.drawable.features_3;
                    featuresDialog_3.textId = R.string.new_features_descrp_3;
                    featuresDialog_3.textViewVisibilty = true;
                    return featuresDialog_3;
                case 3:
                    //we are setting contents of the pager here
                    featuresDialog_4.imageId = R.drawable.features_4;
                    featuresDialog_4.textId = R.string.new_features_descrp_4;
                    featuresDialog_4.textViewVisibilty = true;
                    return featuresDialog_4;
                case 4:
                    //we are setting contents of the pager here
                    featuresDialog_5.imageId = R.drawable.features_5;
                    featuresDialog_5.textId = R.string.new_features_descrp_5;
                    featuresDialog_5.textViewVisibilty = true;
                    return featuresDialog_5;
                case 5:
                    //we are setting contents of the pager here
                    featuresDialog_6.imageId = R.drawable.features_6;
                    featuresDialog_6.textId = R.string.new_features_descrp_6;
                    featuresDialog_6.textViewVisibilty = true;
                    return featuresDialog_6;
                case 6:
                    //we are setting contents of the pager here
                    featuresDialog_7.imageId = R.drawable.features_7;
                    featuresDialog_7.textId = R.string.new_features_descrp_7;
                    featuresDialog_7.textViewVisibilty = true;
                    return featuresDialog_7;
                case 7:
                    //we are setting contents of the pager here
                    featuresDialog_8.imageId = R.drawable.features_8;
                    featuresDialog_8.textId = R.string.new_features_descrp_8;
                    featuresDialog_8.textViewVisibilty = true;
                    return featuresDialog_8;
                // Index 8 returns the FeaturesDialog_9 instance, the page whose selection
                // dismisses the dialog.
                case 8:
                    //we are setting contents of the pager here
                    featuresDialog_8.imageId = R.drawable.features_8;
                    featuresDialog_8.textId = R.string.new_features_descrp_8;
                    featuresDialog_8.textViewVisibilty = true;
                    return featuresDialog_9;
                // Not reached while getCount returns 9, since the pager asks only for positions 0
                // to 8.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Nine pages, indices 0 to 8. The dismiss check in onPageSelected compares against the
            // last index, so these two numbers must change together.
            return 9;
        }
    }



}
