/*
 * Lets the host launch an Intent under a request code, which FileUtils.onActivityResult later
 * matches.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

import android.content.Intent;

public interface LaunchActivityForResultListener {

    void startActivityForResult(Intent intent, int intentRequestId);
}
