// Stand-in for the Play Billing client (not served here); billing answers unpaid, so the store
// lists no product details.
package com.android.billingclient.api;

public class SkuDetails {
}
