/*
 * Builds a vertical slide control in code. It has a pulsing clock image at the bottom and a
 * colored top panel holding a looping arrow image and a label. Dragging the top panel stretches it
 * downward and moves its children with the finger. Once the finger is more than a third of the
 * control's height below where the press began, SlideListener.isSlided is called once for that
 * gesture. On release the panel and its children snap back to the sizes recorded at the press.
 * Fields shared between touch events hold the previous raw Y, the press start and the recorded
 * heights.
 */
package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velnodex.com.notegenda.R;

public class SliderDikey extends RelativeLayout {

    ImageView sliderImage, clockImage;
    RelativeLayout sliderLayoutDikey;
    TextView textView;
    /**
     * preDy is the raw Y of the previous touch event and newDy that of the current one; their
     * difference is the step applied on each move.
     */
    int thisTop=0, thisLeft=0 ,preDy=0, newDy =0,  getClickPosWhenStart = 0,  windowHeight;
    /**
     * Recorded on ACTION_DOWN and used on ACTION_UP to put the panel, arrow and label back.
     */
    int initialHeight=0,initialImageHeight=0,initialTextHeight=0;
    /**
     * Counts events past the threshold in the current gesture and is reset on ACTION_UP, so the
     * listener fires only when it reaches 1.
     */
    int sayDikey = 0 ;

    SlideListener slideListener;
    public void setSliderListener(SlideListener slideListener){
        this.slideListener =slideListener;
    }

    public SliderDikey(Context context) {
        super(context);
        initViews(context);
    }

    public SliderDikey(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SliderDikey(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

private void initViews(final Context context){

    // The saved value is the name of a color resource, resolved to an id by name. If no color has
    // that name, getIdentifier gives 0 and getColor throws Resources.NotFoundException.
    SharedPreferences prefs_kayitliAlarm_rengi = PreferenceManager.getDefaultSharedPreferences(getContext());
    String getAlarmRenkName = prefs_kayitliAlarm_rengi.getString("_mainStatusBarColorName", "statusBarColor1");
    int getRenk = getResources().getIdentifier(getAlarmRenkName, "color", getContext().getPackageName());
    int getDrawRes = getContext().getResources().getColor(getRenk);
    Rect clientArea = new Rect();
    this.getLocalVisibleRect(clientArea);  // record coordinates of this control
    thisLeft = clientArea.left;
    thisTop = clientArea.height();  // height of this control

    windowHeight = getResources().getDisplayMetrics().heightPixels;

    this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_slider_yatay_zemin));
    this.setPadding(5,5,5,5);

    // The clock is 150 by 150 px, centered at the bottom and lifted 20 px above the bottom edge.
    RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(150, 150);
    paramsImage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    paramsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
    paramsImage.setMargins(0,0,0,20);
    clockImage = new ImageView(context);
    clockImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    clockImage.setPadding(0,0,0,0);
    clockImage.setImageResource(R.drawable.widgetalarm);
    this.addView(clockImage,paramsImage);

    // The top panel spans the full width and starts 350 px tall.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,350);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    sliderLayoutDikey = new RelativeLayout(context);


    sliderLayoutDikey.setBackground(context.getResources().getDrawable(R.drawable.back_slider_yatay_ust));
    // mutate gives this view its own copy of the drawable, so setting the color does not tint
    // other views that use the same resource.
    GradientDrawable sliderLayoutDikeyBackground = (GradientDrawable) sliderLayoutDikey.getBackground().mutate();
    sliderLayoutDikeyBackground.setColor(getDrawRes);

    // Dragging the top part down far enough notifies the slide listener
    sliderLayoutDikey.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == sliderLayoutDikey)
            {


                // Raw Y is a screen coordinate, so moving the panel does not shift the reference
                // point under the finger.
                int newYHereForTimer = (int) event.getRawY();
                newDy=newYHereForTimer;
                // The start point is the raw Y of each gesture's ACTION_DOWN, or of the first
                // event seen while this field is still 0.
                if (getClickPosWhenStart==0 || event.getAction() == MotionEvent.ACTION_DOWN) {
                    getClickPosWhenStart = (int) event.getRawY();
                }

                // For example, with the control 900 px tall the threshold is 300. After a press at
                // raw Y 500, every event below raw Y 800 counts.
                if ((newYHereForTimer) > (SliderDikey.this.getHeight()/3) +  getClickPosWhenStart) {
                    sayDikey+=1;
                    if (sayDikey==1) // Kilitlemek daha fazla edime sokulemmek icin diniliyor
                        if(slideListener != null) slideListener.isSlided();
                }

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // sliderImage and textView are created after this listener is attached but
                        // still inside initViews, so they exist before any touch arrives.
                        initialHeight = sliderLayoutDikey.getHeight();
                        initialImageHeight = sliderImage.getHeight();
                        initialTextHeight = textView.getHeight();

                        break;


                    case MotionEvent.ACTION_UP:

                        // The panel gets back its recorded height, the arrow returns to the top,
                        // and the label sits right below the arrow.
                        sliderLayoutDikey.layout(0, 0, getWidth(), initialHeight);
                        sliderImage.layout(0,0,getWidth(),initialImageHeight);
                        textView.layout(textView.getLeft(),initialImageHeight,getWidth(),initialImageHeight+initialTextHeight);
                        sayDikey=0;

                        break;


                    case MotionEvent.ACTION_MOVE:
                        // Each value adds the step since the last event. For example, with a top
                        // of 0, preDy 500 and newDy 520, top becomes 20.
                        int top = sliderLayoutDikey.getTop() + newDy - preDy;
                        int imagetop = sliderImage.getTop() + newDy - preDy;
                        int textViewtop = textView.getTop() + newDy - preDy;

                        // The move applies only while the stretched panel stays inside this
                        // control. The panel keeps its top at 0 and grows by the step, while the
                        // arrow and label shift down by it.
                        if (top >= 0 && top + sliderLayoutDikey.getHeight() < SliderDikey.this.getHeight()) {
                            sliderLayoutDikey.layout(0, 0, getWidth(), top + sliderLayoutDikey.getHeight());
                            sliderImage.layout(0, imagetop, sliderImage.getWidth(), imagetop + sliderImage.getHeight());
                            textView.layout(textView.getLeft(), textViewtop, sliderImage.getWidth(), textViewtop + textView.getHeight());
                        }
                        break;
                }

                // Saved so the next event measures its step from here.
                preDy = newDy;

                // Returning true keeps the panel receiving the rest of the gesture, including
                // ACTION_UP.
                return true;
            }
            else
                return false;
        }
    });

    this.addView(sliderLayoutDikey,params);


    // The arrow image is 250 px tall at the top of the panel, with 20 px padding on each side.
    RelativeLayout.LayoutParams paramsOK = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 250);
    paramsOK.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    paramsOK.addRule(RelativeLayout.CENTER_HORIZONTAL);
    sliderImage = new ImageView(context);
    sliderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    sliderImage.setPadding(20,20,20,20);
    sliderImage.setImageResource(R.drawable.slider_dikey_white);
    sliderImage.setClickable(false);// To don't get any touch event
    sliderImage.setFocusable(false);
    sliderImage.setFocusableInTouchMode(false);
    sliderLayoutDikey.addView(sliderImage,paramsOK);



    RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    paramsText.addRule(RelativeLayout.CENTER_HORIZONTAL);
    paramsText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    textView = new TextView(context);
    textView.setText(context.getResources().getString(R.string.daily_alarm_ertele_text));
    textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
    // A plain setTextSize call is in sp units.
    textView.setTextSize(25);
    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    textView.setClickable(false); // To don't get any touch event
    textView.setFocusable(false);
    textView.setFocusableInTouchMode(false);
    sliderLayoutDikey.addView(textView, paramsText);

    // Restarting the animation from onAnimationEnd makes the arrow loop for as long as the view
    // exists; the clock below does the same.
    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up_and_down);
    sliderImage.startAnimation(myAnim);
    myAnim.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // never stop animating the button
            sliderImage.startAnimation(myAnim);
        }
    });


    final Animation clockAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_and_out);
    clockImage.startAnimation(clockAnim);
    clockAnim.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // never stop animating the button
            clockImage.startAnimation(clockAnim);
        }
    });





}

    /**
     * Called once per drag gesture, when the finger first passes the threshold.
     */
    public interface SlideListener{
        public void isSlided();
    }
}
