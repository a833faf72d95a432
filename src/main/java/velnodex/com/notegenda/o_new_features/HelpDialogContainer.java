/*
 * Shows a help dialog that pages through seven feature screens and asks before closing. The static
 * counter say tracks the current page. The arrow listeners change say and then move the pager to
 * it, and onPageSelected copies the selected page back into say, so swipes and arrow taps stay in
 * step. When say reaches the last index, 6, or reaches 7 through the next arrow, a non-cancelable
 * YesNoDialog on the child fragment manager asks whether to close. Yes dismisses this dialog; no
 * puts say back to 6.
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
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

public class HelpDialogContainer extends DialogFragment {
    private static boolean clicked;
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    ImageView prevBtnVw;
    ImageView nextBtnVw;
    /**
     * Because say is static, its value carries over from one instance of this dialog to the next.
     * onDestroy sets it back to 0, the first page.
     */
    private static int say = 0;
    /**
     * Page index last reported to onPageSelected. Unlike say it belongs to each instance, so every
     * new dialog starts it at 0.
     */
    private int lastPosition = 0;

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
            // commitNow finishes the removals before onCreateView attaches a new adapter to this
            // child fragment manager.
            transaction.commitNow();
        }
    }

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
        say = 0;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Reuses the features container layout along with its pager and arrow view ids.
        View view = inflater.inflate(R.layout.x_features_screen_container_dialog,container,false);
        viewPager = (ViewPager) view.findViewById(R.id.features_main_viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        viewPager.setCurrentItem(0);

        nextBtnVw = (ImageView) view.findViewById(R.id.features_next_button_tv);
        prevBtnVw = (ImageView) view.findViewById(R.id.features_prev_button_tv);

        nextBtnVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target comes from say, not getCurrentItem. After a swipe the two already
                // match, because onPageSelected copied the index into say.
                ++say;
                // On page 5, say becomes 6 and onPageSelected asks the question. On page 6, say
                // becomes 7; ViewPager clamps that to 6, and since the page does not change no
                // selection is reported. The check below is what asks in that case.
                viewPager.setCurrentItem(say);
                if(say == 7){
                    YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean confirmed) {
                            if(confirmed){
                                dismiss();
                            }else{
                                // Answering no puts the counter back on the last index, so a
                                // further next tap goes 6 to 7 and asks again.
                                say = 6;
                            }
                        }
                    });
                    String yesNoDlgTitle = getContext().getResources().getString(R.string.new_features_next_btn);
                    yesNoDialog.titleString = yesNoDlgTitle;
                    // Not cancelable, so a back press or a tap outside does not close it without
                    // an answer.
                    yesNoDialog.setCancelable(false);
                    yesNoDialog.setStyle(STYLE_NO_TITLE, R.style.MyDialog);
                    yesNoDialog.show(getChildFragmentManager(), "YESNODIALOG");
                }
            }
        });
        prevBtnVw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps say from going below 0. On page 0 the pager is asked for page 0 again,
                // which changes nothing.
                if (say != 0) {
                    --say;
                }
                viewPager.setCurrentItem(say);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A move in either direction copies position into say. An equal position leaves
                // say as it was.
                if(lastPosition > position){
                    say = position;
                }else if(lastPosition < position){
                    say = position;
                }
                lastPosition = position;

                // on the last page ask whether to close the help
                if(say == 6){
                    YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean confirmed) {
                            if(confirmed){
                                dismiss();
                            }else{
                                say = 6;
                            }
                        }
                    });
                    String yesNoDlgTitle = getContext().getResources().getString(R.string.new_features_next_btn);
                    yesNoDialog.titleString = yesNoDlgTitle;
                    yesNoDialog.setCancelable(false);
                    yesNoDialog.setStyle(STYLE_NO_TITLE, R.style.MyDialog);
                    yesNoDialog.show(getChildFragmentManager(), "YESNODIALOG");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


    /**
     * Holds one instance per help page and configures it in getItem. FragmentPagerAdapter calls
     * getItem only when the child manager has no fragment for that position yet.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        FeaturesDialog_1 featuresDialog_1 = new FeaturesDialog_1();
        FeaturesDialog_2 featuresDialog_2 = new FeaturesDialog_2();
        FeaturesDialog_3 featuresDialog_3 = new FeaturesDialog_3();
        FeaturesDialog_4 featuresDialog_4 = new FeaturesDialog_4();
        FeaturesDialog_5 featuresDialog_5 = new FeaturesDialog_5();
        FeaturesDialog_6 featuresDialog_6 = new FeaturesDialog_6();
        FeaturesDialog_7 featuresDialog_7 = new FeaturesDialog_7();

        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            clicked = false;
            // position runs 0..6, as set by getCount. Each case fills in the fields that the page
            // reads in its onCreateView.
            switch (position){
                case 0:
                    //we are setting contents of the pager here
                    featuresDialog_1.imageId = R.drawable.features_1;
                    featuresDialog_1.textId = R.string.new_features_descrp_1;
                    featuresDialog_1.textViewVisibilty = true;
                    return featuresDialog_1;
                case 1:
                    featuresDialog_2.imageId = R.drawable.features_2;
                    featuresDialog_2.textId = R.string.new_features_descrp_2;
                    featuresDialog_2.textViewVisibilty = true;
                    return featuresDialog_2;
                case 2:
                    featuresDialog_3.imageId = R.drawable.features_3;
                    featuresDialog_3.textId = R.string.new_features_descrp_3;
                    featuresDialog_3.textViewVisibilty = true;
                    return featuresDialog_3;
                case 3:
                    featuresDialog_4.imageId = R.drawable.features_4;
                    featuresDialog_4.textId = R.string.new_features_descrp_4;
                    featuresDialog_4.textViewVisibilty = true;
                    return featuresDialog_4;
                case 4:
                    featuresDialog_5.imageId = R.drawable.features_5;
                    featuresDialog_5.textId = R.string.new_features_descrp_5;
                    featuresDialog_5.textViewVisibilty = true;
                    return featuresDialog_5;
                case 5:
                    featuresDialog_6.imageId = R.drawable.features_6;
                    featuresDialog_6.textId = R.string.new_features_descrp_6;
                    featuresDialog_6.textViewVisibilty = true;
                    return featuresDialog_6;
                case 6:
                    featuresDialog_7.imageId = R.drawable.features_7;
                    featuresDialog_7.textId = R.string.new_features_descrp_7;
                    featuresDialog_7.textViewVisibilty = true;
                    return featuresDialog_7;
                // Not reached while getCount returns 7, since the pager asks only for positions 0
                // to 6.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Seven pages, 0 to 6. The say == 6 and say == 7 checks in the listeners rely on this
            // count.
            return 7;
        }
    }



}
