// Stand-in for Play Core's ReviewManagerFactory (Google's repository is not reachable).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
