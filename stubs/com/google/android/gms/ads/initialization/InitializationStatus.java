// Stand-in for the Google Mobile Ads SDK's InitializationStatus (an ad service, not rebuilt here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
