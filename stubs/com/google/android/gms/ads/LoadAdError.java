/*
 * Stand-in for the outside ad SDK (com.google.android.gms.ads). No ad service is rebuilt here; it
 * holds only the members the app calls, and no ad is ever available.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
