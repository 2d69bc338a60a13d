// Stand-in for Play Core's OnCompleteListener (Google's repository is not reachable).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
