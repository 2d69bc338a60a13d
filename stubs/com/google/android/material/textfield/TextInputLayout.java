// Stand-in for Material Components' TextInputLayout (Google's repository is not reachable): only
// the collapsing hint that the app's animation listener moves.
package com.google.android.material.textfield;

public class TextInputLayout {
    public final CollapsingHint G0 = new CollapsingHint();

    public static class CollapsingHint {
        public float fraction;

        public void m(float fraction) {
            this.fraction = fraction;
        }
    }
}
