// Stand-in for Material Components' CollapsingTextHelper (Google's repository is not reachable):
// how far a text field's hint has collapsed.
package com.google.android.material.internal;

public class CollapsingTextHelper {
    public float fraction;

    public void setExpansionFraction(float fraction) {
        this.fraction = fraction;
    }
}
