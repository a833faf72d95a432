/*
 * Keeps the sidebar's state in static fields shared by all callers: the parent layout whose width
 * shows or hides the sidebar, the button that toggles it, an open flag and the screen size.
 * setParentView, setSidebarButton and setDisplaySize must run first. Without the first two, the
 * toggle methods dereference null fields. Without setDisplaySize, displayWidth stays 0, so opening
 * leaves the width at 0. onHandleClick flips between closed and full screen width, and
 * closeSideBar always forces the closed state.
 */
package velnodex.com.notegenda.z_custom_views;

import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class SideBarControls {

    /**
     * Opens and closes the sidebar by changing the width of its parent view.
     * */

    // Attributes
    private static SidebarButton sidebarButton;
    public static RelativeLayout parentView;
    public static boolean sidebarOn;

    public static int displayHeight, displayWidth;

    /**
     * Each call flips sidebarOn and sets the width to the matching value, so two calls in a row
     * end where they started; both views get their animations before the width changes.
     */
    public static void onHandleClick() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
        final Animation anim = AnimationUtils.loadAnimation(MainActivity.getMainActivity().getApplicationContext(), R.anim.fade_and_slide);
        parentView.startAnimation(anim);
        final Animation stuhideanim = AnimationUtils.loadAnimation(MainActivity.getMainActivity().getApplicationContext(), R.anim.fade_out);
        stuhideanim.setDuration(400);
        sidebarButton.startAnimation(stuhideanim);
        if (sidebarOn) {
            params.width = 0;
            sidebarOn = false;
        } else {
            // Opening uses the full display width, for example 1080 on a screen 1080 px wide, as
            // read by setDisplaySize.
            params.width = SideBarControls.displayWidth;
            sidebarOn = true;
        }
        // Setting the layout params again is what makes the parent re-lay out with the new width.
        parentView.setLayoutParams(params);
    }

    /**
     * Unlike onHandleClick, this does not read sidebarOn, so the result is closed and the flag
     * false whatever the state before.
     */
    public static void closeSideBar() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
        Animation stuhideanim = AnimationUtils.loadAnimation(MainActivity.getMainActivity().getApplicationContext(), R.anim.fade_out);
        stuhideanim.setDuration(400);
        parentView.startAnimation(stuhideanim);
        final Animation stushowanim = AnimationUtils.loadAnimation(MainActivity.getMainActivity().getApplicationContext(), R.anim.fade_in);
        stushowanim.setDuration(400);
        sidebarButton.startAnimation(stushowanim);
        params.width = 0;
        parentView.setLayoutParams(params);
        sidebarOn = false;
    }

    public static void setParentView(RelativeLayout parentView) {
        SideBarControls.parentView = parentView;
    }

    public static void setSidebarButton(SidebarButton sidebarButton) {
        SideBarControls.sidebarButton = sidebarButton;
    }

    public static void setDisplaySize() {

        // read the display size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
    }
}
