package velnodex.com.notegenda;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and gives the tests a few ways to act on it as a user would. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("velnodex.com.notegenda", MainActivity.class.getName());
    }

    /** Launches MainActivity with the given intent and runs what its start posts for the next seconds. */
    protected MainActivity startApp(Intent intent, int seconds) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle(seconds);
        return activity;
    }

    /** Launches MainActivity as the launcher does; the delayed start work (4-6 s) is not yet run. */
    protected MainActivity startApp() {
        return startApp(launcherIntent(), 0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Waits until the AsyncTasks started so far have run in the background, then delivers their results. */
    protected static void finishBackgroundTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("background tasks still running");
        idle();
    }

    protected void showPage(int page) {
        activity.mainViewPager.setCurrentItem(page, false);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        return (T) find(activity.getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of a shown dialog fragment of the given type, or null. */
    protected View dialogView(Class<? extends DialogFragment> type) {
        DialogFragment dialog = fragment(type);
        return dialog == null ? null : dialog.getDialog() != null
                ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        idle();
    }

    /** The text of the custom toast shown last. */
    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
