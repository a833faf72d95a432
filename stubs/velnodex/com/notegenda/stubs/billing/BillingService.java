/*
 * Stand-in for the outside billing service (in-app purchase). No billing service can be reached in
 * this build, so every purchase is answered as not paid.
 */
package velnodex.com.notegenda.stubs.billing;

import android.app.Activity;

public class BillingService {

    public interface Listener {
        void onPurchaseResult(boolean paid);
    }

    /**
     * Always answers not paid, at once.
     */
    public void purchase(Activity activity, String productId, Listener listener) {
        listener.onPurchaseResult(false);
    }
}
