// Stand-in for Play Core's ReviewInfo (Google's repository is not reachable).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
