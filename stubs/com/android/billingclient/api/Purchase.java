// Stand-in for the Play Billing client (not served here); billing answers unpaid, so the store
// reports no purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() { return purchases; }
    }

    private final String json, signature, token, sku;
    private final int state;
    private final boolean acknowledged;

    public Purchase(String sku, int state, boolean acknowledged, String json, String signature, String token) {
        this.sku = sku;
        this.state = state;
        this.acknowledged = acknowledged;
        this.json = json;
        this.signature = signature;
        this.token = token;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public int getPurchaseState() { return state; }
    public String getOriginalJson() { return json; }
    public String getSignature() { return signature; }
    public boolean isAcknowledged() { return acknowledged; }
    public String getPurchaseToken() { return token; }
}
