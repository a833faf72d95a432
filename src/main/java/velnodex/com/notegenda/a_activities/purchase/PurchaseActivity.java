package velnodex.com.notegenda.a_activities.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.stubs.billing.BillingService;

/**
 * Offers the purchase. Only a purchase the billing service confirms writes "true" into row "1" of
 * pr_db.db, which MainActivity reads at its next start.
 */
public class PurchaseActivity extends AppCompatActivity {

    private static final String PRODUCT_ID = "remove_ads";

    /**
     * The billing service asked for the purchase. Nothing in the app assigns it; a test in this
     * package may replace it with one that answers paid.
     */
    static BillingService billingService = new BillingService();

    TextView purchaseDescriptionTv;
    Button purchaseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        purchaseDescriptionTv = (TextView) findViewById(R.id.purchase_activity_description_tv);
        purchaseBtn = (Button) findViewById(R.id.purchase_activity_btn);

        purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billingService.purchase(PurchaseActivity.this, PRODUCT_ID, new BillingService.Listener() {
                    @Override
                    public void onPurchaseResult(boolean paid) {
                        if (paid) {
                            PrDbHelper prDbHelper = new PrDbHelper(getApplicationContext(), "pr_db.db", null, 1);
                            prDbHelper.updatePurcOnay(null, "1", "true");
                            prDbHelper.close();
                            purchaseDescriptionTv.setText(R.string.purchase_activity_completed);
                        } else {
                            purchaseDescriptionTv.setText(R.string.purchase_activity_not_completed);
                        }
                    }
                });
            }
        });
    }
}
