package dev.km.android.chargemeter.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

import dev.km.android.chargemeter.R;

import unnamed.BaseActivity;

/**
 * The premium offer: queries ProfileActivity's in-app product and offers it with its title and
 * price; with no listed product or no connection it shows the "not available" error.
 */
public class PremiumActivity extends BaseActivity implements PurchasesUpdatedListener {

    private BillingClient billingClient;

    public static void startPremiumActivity(Context context) {
        context.startActivity(new Intent(context, PremiumActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(Collections.singletonList(ProfileActivity.PRODUCT_ID)).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty())
                            showProduct(skuDetailsList.get(0));
                        else
                            showError();
                    });
                } else {
                    showError();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                showError();
            }
        });
    }

    private void showProduct(SkuDetails skuDetails) {
        findViewById(R.id.premium_act_loading).setVisibility(View.GONE);
        findViewById(R.id.premium_act_product).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.premium_act_title)).setText(skuDetails.getTitle());
        ((TextView) findViewById(R.id.premium_act_price)).setText(skuDetails.getPrice());
        findViewById(R.id.premium_act_buy_btn).setOnClickListener(v ->
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()));
    }

    private void showError() {
        findViewById(R.id.premium_act_loading).setVisibility(View.GONE);
        findViewById(R.id.premium_act_error).setVisibility(View.VISIBLE);
    }

    /** Reports the purchase as ProfileActivity does; a bought or owned product is granted there. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingClient.endConnection();
    }
}
