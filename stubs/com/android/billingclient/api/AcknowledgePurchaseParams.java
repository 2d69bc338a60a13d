// Stand-in for the Play Billing client (not served here); billing answers unpaid.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setPurchaseToken(String token) { return this; }
        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(); }
    }
}
