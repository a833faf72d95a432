/*
 * Serves a version notice from UpdateServer on the port the app reads, starts the app and runs its
 * background work, then checks whether a new-version dialog shows. A notice has three
 * '*'-separated fields: a number, a store URL and the message to show. A newer number shows the
 * message in a YesNoDialog, and OK stores the number in _yenilikKontrol and opens the store. An
 * older number, or no server at all, shows nothing.
 */
package velnodex.com.notegenda.f_helpers;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.stubs.UpdateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The new-version check MainActivity runs 5 s after its start work, against the update server stand-in. */
public class AsyncYenilikCheckFromServerTest extends AppTestBase {

    private static final int PORT = 8089; // res/values/settings_update.xml

    @After
    public void stopServer() {
        // Stops the server after each test so the port is free for the next one.
        UpdateServer.stop();
    }

    @Test
    public void newerNoticeShowsDialogAndAnswerStoresIt() throws Exception {
        UpdateServer.start(PORT, "5*https://example.org/app?id=velnodex.test*Version 5 is out");
        startApp(launcherIntent(), 6);
        // finishBackgroundTasks lets the check complete before dialogs are looked up.
        finishBackgroundTasks();
        View dialog = dialogView(YesNoDialog.class);
        assertEquals("Version 5 is out", ((TextView) dialog.findViewById(R.id.yes_no_dialog_title_tv)).getText().toString());
        click(dialog, R.id.btnOkey);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("_yenilikKontrol", 4));
        // The app opens a market URI built from the id query of the notice's URL, not the URL
        // itself.
        assertEquals("market://details?id=velnodex.test", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void olderNoticeShowsNothing() throws Exception {
        UpdateServer.start(PORT, "3*https://example.org/app?id=velnodex.test*Version 3");
        startApp(launcherIntent(), 6);
        finishBackgroundTasks();
        assertNull(fragment(YesNoDialog.class));
    }

    @Test
    public void unreachableServerShowsNothing() throws Exception {
        // No server is started, so the connection fails and no dialog follows.
        startApp(launcherIntent(), 6);
        finishBackgroundTasks();
        assertNull(fragment(YesNoDialog.class));
    }
}
