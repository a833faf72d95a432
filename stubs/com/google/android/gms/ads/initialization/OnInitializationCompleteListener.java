/*
 * Stand-in for the outside ad SDK (com.google.android.gms.ads). No ad service is rebuilt here; it
 * holds only the members the app calls, and no ad is ever available.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
