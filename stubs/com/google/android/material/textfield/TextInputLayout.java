// Stand-in for Material Components' TextInputLayout (Google's repository is not reachable): only
// the collapsing hint that the app's animation listener moves.
package com.google.android.material.textfield;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout {
    public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper();
}
