/*
 * Checks how the purchase state in pr_db.db and the static flags SettingsParameters._appPurchased
 * and PurchaseActivity.billingService follow installs, starts and purchases. The purchase screen
 * is reached through the settings row, and a BillingService subclass stands in for the store's
 * answer. Because both flags are static, @After resets them so that no test inherits another's
 * purchase.
 */
package velnodex.com.notegenda.a_activities.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.A_SettingsFragment;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.stubs.billing.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseActivityTest extends AppTestBase {

    @After
    public void unpaidAgain() {
        PurchaseActivity.billingService = new BillingService();
        SettingsParameters._appPurchased = false;
    }

    @Test
    public void freshInstallStoresUnpurchasedRow() {
        startApp();
        assertTrue(activity.getDatabasePath("pr_db.db").exists());
        assertEquals("false", storedPurchase(activity));
        assertFalse(SettingsParameters._appPurchased);
    }

    @Test
    public void storedTrueMakesAppPurchasedAtStart() {
        // A row stored before the app starts, with "true" as its second value, is enough for the
        // start to mark the app purchased.
        new PrDbHelper(RuntimeEnvironment.getApplication(), "pr_db.db", null, 1).insertToDb(null, "false", "true", "false");
        startApp();
        assertTrue(SettingsParameters._appPurchased);
    }

    @Test
    public void unpaidPurchaseLeavesRowFalseAndSaysItDidNotComplete() {
        PurchaseActivity purchase = openPurchaseScreen();
        click(purchase.getWindow().getDecorView(), R.id.purchase_activity_btn);
        TextView description = purchase.findViewById(R.id.purchase_activity_description_tv);
        // The default BillingService does not report a successful purchase, so the screen shows
        // the not-completed text and the row stays "false".
        assertEquals(purchase.getString(R.string.purchase_activity_not_completed), description.getText().toString());
        assertEquals("false", storedPurchase(purchase));
    }

    @Test
    public void paidPurchaseStoresTrue() {
        // Reports success at once, without any store.
        PurchaseActivity.billingService = new BillingService() {
            @Override
            public void purchase(Activity activity, String productId, Listener listener) {
                listener.onPurchaseResult(true);
            }
        };
        PurchaseActivity purchase = openPurchaseScreen();
        click(purchase.getWindow().getDecorView(), R.id.purchase_activity_btn);
        assertEquals("true", storedPurchase(purchase));
    }

    /** Starts the app, taps the purchase row on the settings page and builds the activity it starts. */
    private PurchaseActivity openPurchaseScreen() {
        startApp();
        showPage(2);
        View row = withText(fragment(A_SettingsFragment.class).getView(), activity.getString(R.string.settings_main_app_purchase_title));
        // Climbs from the title TextView to the first ancestor with a click listener, which is the
        // settings row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseActivity.class, started).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose text equals text; it returns null if none
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String storedPurchase(Context context) {
        PrDbHelper helper = new PrDbHelper(context, "pr_db.db", null, 1);
        // Reads the row with _id "1", the one row the tests expect; uygulama_purc_onay holds the
        // purchase flag as "true" or "false".
        Cursor cursor = helper.getSingleNoteDataFromDb(null, "1");
        String value = cursor.getString(cursor.getColumnIndex("uygulama_purc_onay"));
        cursor.close();
        helper.close();
        return value;
    }
}
