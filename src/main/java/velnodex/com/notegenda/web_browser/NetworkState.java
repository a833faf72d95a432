/*
 * Reports whether the device currently has an active network that is connected, using
 * ConnectivityManager.
 */
package velnodex.com.notegenda.web_browser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    /**
     * True when the device has an active, connected network.
     */
    public static boolean connectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
