package velnodex.com.notegenda.r_background_service;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's JobScheduler keeps the job but drops the work a JobIntentService enqueues; this shadow keeps the work
 * intents so a test can hand them to MainJobService as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(item.getIntent());
        return super.enqueue(job, item);
    }

    /** Runs the enqueued work in MainJobService, in order, and returns how many items ran. */
    public static int runWork() {
        int count = 0;
        while (!work.isEmpty()) {
            MainJobService service = Robolectric.buildService(MainJobService.class).create().get();
            service.onHandleWork(work.remove(0));
            count++;
        }
        return count;
    }

    public static void clear() {
        work.clear();
    }
}
