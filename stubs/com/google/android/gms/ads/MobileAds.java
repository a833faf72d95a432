/*
 * Stand-in for the outside ad SDK (com.google.android.gms.ads). No ad service is rebuilt here; it
 * holds only the members the app calls, and no ad is ever available.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is no ad service to start, so this does nothing and the listener is not called.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
