/*
 * Launches MainActivity under Robolectric with a launcher intent and runs 10 seconds of queued
 * main-thread work. It then shows pages 0 to 2 of mainViewPager one by one, printing the visible
 * texts of each page, and finally prints the class name and texts of every DialogFragment the
 * activity's fragment manager holds.
 */
package velnodex.com.notegenda;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

/**
 * The app's start here, where Robolectric is its host: launches MainActivity, lets the start work run,
 * and prints what each page shows. Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("velnodex.com.notegenda", MainActivity.class.getName());
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs work posted or delayed on the main looper within the next 10 seconds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (int page = 0; page < 3; page++) {
            // false switches the page at once, so one idle pass settles it.
            activity.mainViewPager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            System.out.println("== page " + page + " ==");
            // instantiateItem returns the adapter's fragment for the page; with no fragments added
            // the page view is taken as null.
            View pageView = activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                    : ((androidx.fragment.app.Fragment) activity.mainViewPager.getAdapter()
                    .instantiateItem(activity.mainViewPager, page)).getView();
            if (print(pageView) == 0) {
                System.out.println("  (no text shown)");
            }
        }
        System.out.println("== dialogs ==");
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                System.out.println(f.getClass().getSimpleName());
                // The dialog's content view; its texts print without a count check.
                print(f.getView());
            }
        }
    }

    /** Prints the texts of the visible views under view and returns how many it printed. */
    private static int print(View view) {
        // A hidden or missing view ends the walk for its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int printed = 0;
        // Empty texts are neither printed nor counted.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            printed++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printed += print(group.getChildAt(i));
            }
        }
        return printed;
    }
}
