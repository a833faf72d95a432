/*
 * An image view that turns a short press into a sidebar toggle through SideBarControls, and hides
 * the soft keyboard at the start of every press. The press start time is kept in a field between
 * the down and up events.
 */
package velnodex.com.notegenda.z_custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class SidebarButton extends AppCompatImageView {

    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to measure how long the press lasted.
     */
    long lastTouchTime = 0;
    // display size
    int displayHeight, displayWidth, displayMarginTop;

    public SidebarButton(Context context) {
        super(context);
    }

    public SidebarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SidebarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view returns true for down and move events so that the rest of the gesture, including
     * ACTION_UP, keeps coming to it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();

        // get action that has been done with the button
        int index = event.getAction();

        switch (index) {
            case MotionEvent.ACTION_DOWN:
                // check the time of touch
                lastTouchTime = System.currentTimeMillis();
                // close keyboard out of the sideBar
                InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
                break;

            case MotionEvent.ACTION_UP:
                // if clicked short (less than 200 mls) then show or hide sidebar
                if (System.currentTimeMillis() - lastTouchTime < 200) {
                    SideBarControls.onHandleClick();
                }
                break;

            default:
                break;
        }

        return (index == MotionEvent.ACTION_MOVE)|| index == MotionEvent.ACTION_DOWN;
    }

    /**
     * Fills the instance fields with the pixel size of the main activity's default display;
     * displayMarginTop is not set here.
     */
    public void setDisplaySize() {

        // read the display size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
    }
}
