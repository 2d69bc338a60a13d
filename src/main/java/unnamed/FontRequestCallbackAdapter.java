package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallbackAdapter extends BaseCallback {
    public final FontState owner;
    public final TypefaceCallback callback;

    public FontRequestCallbackAdapter(FontState owner, TypefaceCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int reason) {
        owner.loaded = true;
        callback.deliver((Typeface) callback.fallback);
    }

    @Override
    public final void onRetrieved(Typeface typeface) {
        Typeface styled = owner.typeface = Typeface.create(typeface, owner.style);
        owner.loaded = true;
        callback.deliver(styled);
    }
}
