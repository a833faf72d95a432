/*
 * Checks how shared text enters the copy bag through MultiCopyActivity. A shared link is fetched
 * from a local HTTP server, and the bag stores it with the page's title. Shared multi-line text
 * survives activity recreation as a single entry, and its row can be dragged. The bag is a file
 * read and written through MultiCopyHelper, so assertions read the file rather than the views.
 */
package velnodex.com.notegenda.a_activities.multi_copy_activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.CopyBagTest;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MultiCopyActivityTest extends AppTestBase {

    @Test
    public void sharedLinkGoesIntoTheCopyBagWithItsPageTitle() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "<html><head><title>Local test page</title></head><body>x</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            startApp();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);

            List<String> targets = new ArrayList<>();
            for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
                targets.add(info.activityInfo.name);
            }
            // The manifest must offer MultiCopyActivity as a target for plain-text shares.
            assertTrue(targets.contains(MultiCopyActivity.class.getName()));

            Robolectric.buildActivity(MultiCopyActivity.class, share.setClass(activity, MultiCopyActivity.class)).setup();
            // The title is fetched off the main thread, so the bag is read only once background
            // work has finished.
            finishBackgroundTasks();
            List<String> bag = MultiCopyHelper.readMultiCopyFileToList(activity);
            // The entry is the page title, a space, then the URL.
            assertEquals("Local test page " + url, MultiCopyHelper.paragrafBreakleriYenidenYukle(bag.get(0)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sharedTextIsKeptWholeAndOnceThroughRotationAndDrag() throws Exception {
        startApp();
        MultiCopyHelper.createMultiCopyFileToTemp(activity, "multiCopy.txt");
        // Entries store line breaks as '#', as "two#lines" shows.
        MultiCopyHelper.saveMultiCopyFileAsList(activity, "multiCopy.txt", Arrays.asList("one", "two#lines"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "cd ~/plain\r\nwords");
        ActivityController<MultiCopyActivity> shown = Robolectric.buildActivity(MultiCopyActivity.class, share.setClass(activity, MultiCopyActivity.class)).setup();
        idle();
        // Recreation must not add the shared text a second time.
        shown.recreate();
        idle();
        RecyclerView rows = shown.get().findViewById(R.id.multi_copy_recycler_view);
        // The shared text sits at row 0 with its "\r\n" turned into "\n".
        assertEquals("cd ~/plain\nwords", CopyBagTest.rowText(rows, 0));
        CopyBagTest.drag(rows, 0, 1);
        // After the drag the file holds the text once, at index 1, with '#' for its line break.
        assertEquals(Arrays.asList("one", "cd ~/plain#words", "two#lines"), MultiCopyHelper.readMultiCopyFileToList(activity));
    }
}
