// Stand-in for Play Core's in-app review manager (the Play Store is a service that is not rebuilt
// here): with no Play Store, a review flow cannot be requested.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(null, new IllegalStateException("Play Store app is not installed"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(null, new IllegalStateException("Play Store app is not installed"));
    }
}
