// Stand-in for the Play Billing client (not served here); billing answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setSkusList(List<String> skus) { return this; }
        public Builder setType(String type) { return this; }
        public SkuDetailsParams build() { return new SkuDetailsParams(); }
    }
}
