/*
 * A horizontal swipe-to-confirm control. The container shows a background and a right-aligned
 * prompt text. A thumb layout tinted with the status bar color saved in default shared preferences
 * holds an image that loops a slide animation. The thumb's touch listener stretches it and shifts
 * its image with each move. It calls the registered SlideListener once per gesture when the finger
 * passes a third of the container width past its starting point, and restores the thumb's layout
 * on release. Without a listener the thumb still drags but nothing is notified.
 */
package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velnodex.com.notegenda.R;

public class SliderYatay extends RelativeLayout {

    public RelativeLayout sliderLayoutYatay;
    public TextView zeminUnlockTxVw;
    ImageView sliderImage;
    /**
     * preDx keeps the previous raw X so each move applies only the delta since the last event;
     * thisWidth is the screen width minus 200 pixels and sizes the thumb.
     */
    int preDx = 0,newDx = 0,thisWidth;
    int initialWidth = 0, initialHeight = 0;
    /**
     * Raw X where the current gesture began; 0 means not yet recorded, and it is reset to 0 on
     * release.
     */
    int getClickPosWhenStart = 0;
    /**
     * Counts events past the threshold in one gesture so the listener fires only when the count
     * first reaches 1.
     */
    int sayYatay = 0;

    public  interface SlideListener {
        void isSlided();
    }

    SlideListener slideListener;

    public void  setSliderListener(SlideListener listener){
        this.slideListener = listener;
    }

    public SliderYatay(Context context) {
        super(context);
        initViews(context);
    }

    public SliderYatay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SliderYatay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // The saved name, defaulting to statusBarColor1, is resolved by name to a color resource
        // of this package and used to tint the thumb.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        String rencString =  pref.getString("_mainStatusBarColorName", "statusBarColor1");
        int resId = getContext().getResources().getIdentifier(rencString, "color", getContext().getPackageName());
        int rColorValue = getContext().getResources().getColor(resId);

        //Slider'ın kapsayıcısı: zemin arka planı ("back_slider_yatay_zemin")
        thisWidth = getResources().getDisplayMetrics().widthPixels - 200;
        // The padding insets the thumb from the container's edges.
        this.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.back_slider_yatay_zemin));
        this.setPadding(4,5,4,3);

        /*
        * Zeminde sağda görünen text'imiz
        * */
        // ---zeminLayout
        zeminUnlockTxVw = new TextView(context);
        zeminUnlockTxVw.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        zeminUnlockTxVw.setPadding(0,0,20,0); //20 pixel sağdan bosluk yaptık, kesilmesin.
        zeminUnlockTxVw.setTextSize(15);
        zeminUnlockTxVw.setTextColor(context.getResources().getColor(R.color.colorBlack));
        zeminUnlockTxVw.setTypeface(zeminUnlockTxVw.getTypeface(), Typeface.NORMAL);
        zeminUnlockTxVw.setText(context.getResources().getString(R.string.daily_alarm_slider_text));
        zeminUnlockTxVw.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(zeminUnlockTxVw);

        ///-sliderLayout
        RelativeLayout.LayoutParams sliderLayoutYatayLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sliderLayoutYatayLP.addRule(RelativeLayout.ALIGN_PARENT_START);

        sliderLayoutYatay = new RelativeLayout(context);
        sliderLayoutYatay.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.back_slider_yatay_alt));

        ((GradientDrawable)sliderLayoutYatay.getBackground().mutate()).setColor(rColorValue); //Kullanıcının seçtiği statusbar rengini kullan

        // The thumb is a fifth of thisWidth, e.g. a 1080-pixel screen gives 880 and a 176-pixel
        // thumb.
        sliderLayoutYatay.setLayoutParams(new RelativeLayout.LayoutParams(thisWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
        sliderLayoutYatay.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (v == sliderLayoutYatay) {
                        // Raw screen coordinates are used so the thumb's own movement does not
                        // shift the reference frame.
                        newDx = (int) event.getRawX();
                        if(getClickPosWhenStart ==0)
                            getClickPosWhenStart = (int) event.getRawX();

                        //Genişliğin üçte biri kadar kaydırılınca listener'ı bir kez tetikle
                        if (newDx > (getWidth() /3) + getClickPosWhenStart) {
                            // Example: container 900 wide, gesture started at x=100, so the
                            // listener fires once the finger passes x=400; later events only raise
                            // the counter further.
                            sayYatay++;
                            if(sayYatay ==1)
                                if( slideListener != null)
                                slideListener.isSlided();
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Captures the thumb's size at touch start so release can restore
                                // it.
                                initialWidth = v.getWidth();
                                initialHeight = v.getHeight();

                                break;

                            }
                            case MotionEvent.ACTION_UP: {
                                //sliderLayout eski konum ve boyutlarına geri yükle
                                v.layout(5,3, initialWidth, initialHeight +4);
                                //slider_image'da onu takip etsin, sliderLayout'da!
                                sliderImage.layout(0,0, initialWidth, getHeight());
                                //swipe başına en başa getir ki daha sonra tekrar swipe edelim
                                sayYatay=0;
                                // Clearing the start position lets the next touch record a fresh
                                // origin.
                                getClickPosWhenStart = 0;
                                break;
                            }

                            case MotionEvent.ACTION_MOVE:
                                // The thumb's left edge stays at 5, so its new right edge is left
                                // plus its current width, i.e. the old right edge plus the
                                // finger's delta; a delta of 10 moves a right edge of 180 to 190,
                                // widening the thumb.
                                int left = newDx - preDx + v.getLeft();
                                int imageLeft = newDx - preDx + sliderImage.getLeft();
                                // Moves only while the image stays at or right of its parent's
                                // start and the thumb's new right edge stays inside the
                                // container's width.
                                if ((imageLeft >= 0) && ((left + v.getWidth()) < getWidth())) {
                                    v.layout(5,3, left+ v.getWidth(), initialHeight+4);
                                    //slider_image'da onu takip etsin, sliderLayout'da!
                                    sliderImage.layout(imageLeft, 0, imageLeft + sliderImage.getWidth(), v.getHeight());
                                }
                                break;
                        }
                        // Stored after every event, including ACTION_DOWN, so the first move
                        // measures from the touch-down point.
                        preDx = newDx;
                    }
                } catch (Exception e) {

                }
                // Returning true consumes every event so the following move and up events keep
                // coming to this listener.
                return true;
            }
        });

        this.addView(sliderLayoutYatay);

        //--İmage
        /*
         * Yatay slider'a image koyduk
         * */
        RelativeLayout.LayoutParams sliderImageLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sliderImageLP.addRule(RelativeLayout.ALIGN_PARENT_START);
        sliderImage = new ImageView(context);
        sliderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        sliderImage.setPadding(20, 20, 20, 20);
        sliderImage.setImageResource(R.drawable.slider_image);
        sliderImage.setLayoutParams(new RelativeLayout.LayoutParams(thisWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));

        sliderLayoutYatay.addView(sliderImage,sliderImageLP);

        // The loaded animation is started once here; its listener below restarts it whenever it
        // ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_and_right);

        sliderImage.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Restarting on end keeps the image sliding back and forth without stopping.
                sliderImage.startAnimation(animation);
            }
        });
    }
}
