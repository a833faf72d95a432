/*
 * Keeps the three bottom bar image buttons in step with the main view pager. The selected button
 * gets the selected-button drawable and a slide-up animation, and every other button is set back
 * to the plain green background color. initAllButtonsBarViews must run first, because it fills the
 * button fields and the id list that the other methods read. The click listeners and
 * setBtnBackgroundAndBtnAnimations both go through changeButtonsBackgroundImages and
 * setAnimations, and a click also moves the pager to the page with the same index.
 */
package velnodex.com.notegenda.b_main_fragments.a_main_btn_bar_controller;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class MainBarButtonsController {



    /**
     * These stay null until initAllButtonsBarViews runs, so calling the listener or tab methods
     * before that throws a NullPointerException on them.
     */
    private ImageView notesBtn, dailyAlarmBtn, settingsBtn;

    //buttonların değişebilen resimlerini seçmek için:
    List<Integer> btnList = new ArrayList<>();


    /**
     * The mainActivity parameter is not used here; the views come from the activity returned by
     * the static MainActivity.getMainActivity().
     */
    public void initAllButtonsBarViews(final MainActivity mainActivity) {

        //Ana menü butonları buralar
        notesBtn = (ImageView) MainActivity.getMainActivity().findViewById(R.id.main_btn_bar_notes_btn);
        dailyAlarmBtn = (ImageView) MainActivity.getMainActivity().findViewById(R.id.main_btn_bar_daily_alarm_btn);
        settingsBtn = (ImageView) MainActivity.getMainActivity().findViewById(R.id.main_btn_bar_settings_btn);

        // The list order (notes, daily alarm, settings) matches tab indexes 0, 1 and 2. Each call
        // appends again, so a second call leaves six ids and the loops visit each button twice,
        // with the same end result.
        btnList.add(R.id.main_btn_bar_notes_btn);
        btnList.add(R.id.main_btn_bar_daily_alarm_btn);
        btnList.add(R.id.main_btn_bar_settings_btn);
        //parlasın diye liste içine alıyuoz






    }

    /**
     * tabIndex only picks which button to highlight and animate; the pager page is not changed
     * here. Any index other than 0, 1 or 2 matches no case and leaves the bar untouched.
     */
    public void setBtnBackgroundAndBtnAnimations(final MainActivity mainActivity, int tabIndex) {





        //Menü sekme animasyonları ve arka planlarını ayarlıyoruz
        switch (tabIndex) {
            case 0:
                //Ana notlar sayfasısa...
                //Seçilen butonun arka planını ayarla ve diğerlerini kendi renklerine döndür
                changeButtonsBackgroundImages(mainActivity, this.notesBtn,btnList);
                //Seçilen butonun animasyonunu başlat
                setAnimations(mainActivity, this.notesBtn, btnList);


                break;
            case 1:
                //Ana hatırlatıcı sayfasısa...
                changeButtonsBackgroundImages(mainActivity, this.dailyAlarmBtn,btnList);
                setAnimations(mainActivity,this.dailyAlarmBtn,btnList);
                break;
            case 2:
                changeButtonsBackgroundImages(mainActivity, this.settingsBtn,btnList);
                setAnimations(mainActivity,this.settingsBtn,btnList);
                //Ana ayarlar sayfasısa...
                break;

        }


    }



    public void setClickListenerMainButtons(final MainActivity mainActivity) {

        //Ana menüyü butonlarına tıklanınca yapılcaklar

        notesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeButtonsBackgroundImages(mainActivity, notesBtn,btnList);
                setAnimations(mainActivity, notesBtn, btnList);
                // Smooth scroll to page 0. The indexes in these listeners must match the switch
                // cases in setBtnBackgroundAndBtnAnimations, so change both together if the bar
                // order changes.
                mainActivity.mainViewPager.setCurrentItem(0, true);
            }
        });

        dailyAlarmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeButtonsBackgroundImages(mainActivity, dailyAlarmBtn,btnList);
                setAnimations(mainActivity, dailyAlarmBtn, btnList);

                mainActivity.mainViewPager.setCurrentItem(1, true);
            }
        });
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeButtonsBackgroundImages(mainActivity, settingsBtn,btnList);
                setAnimations(mainActivity, settingsBtn, btnList);
                mainActivity.mainViewPager.setCurrentItem(2, true);
            }
        });









    }




    //seçilen butonun arka planını değiştir - diğerlerini greenAltBtnBack renginde arka plan yap
    public void changeButtonsBackgroundImages(MainActivity mainActivity, ImageView selectedBtn, List<Integer> btnList) {

        // Visits every listed id, so the button whose id matches gets the drawable and all others
        // lose any earlier highlight. For example, selecting settings turns notes and daily alarm
        // back to greenAltBtnBack.
        for (int i = 0; i < btnList.size(); i++) {

            if (selectedBtn.getId() == btnList.get(i)) {
                selectedBtn.setBackground(ContextCompat.getDrawable(MainActivity.getMainActivity(), R.drawable.back_alt_btns_selected_btn));
            } else {
                // Buttons that are not selected are found by id on the passed activity. If the
                // selected button's id is not in the list, every listed button ends up with the
                // plain color.
                mainActivity.findViewById(btnList.get(i)).setBackgroundColor(ContextCompat.getColor(MainActivity.getMainActivity(), R.color.greenAltBtnBack));
            }
        }
    }

    private void setAnimations(MainActivity mainActivity, ImageView selectedBtn, List<Integer> btnList) {

        for (int i = 0; i < btnList.size(); i++) {
            if (selectedBtn.getId() == btnList.get(i)) {

                // Every button uses the same slide-up animation resource, and only the matching
                // button is animated.
                Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.slide_up_daily_alarm);
                selectedBtn.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }
}
