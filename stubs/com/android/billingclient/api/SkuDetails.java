// Stand-in for the Play Billing client (not served here); billing answers unpaid, so the store
// lists no product details.
package com.android.billingclient.api;

public class SkuDetails {
    private final String title, price;

    SkuDetails(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() { return title; }
    public String getPrice() { return price; }
}
