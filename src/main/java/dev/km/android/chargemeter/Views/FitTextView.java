/*
 * Shrinks the font one sp at a time, down to a 10 sp floor, until the text fits within the max
 * lines with no ellipsis, no cut-off tail and no word broken across lines. Every measure pass
 * restarts from the size read at construction. The parent measure runs again after each change, so
 * the layout being checked always matches the current size.
 */
package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text until it completely fits within the given max lines
 * without splitting a word.
 */
public class FitTextView extends AppCompatTextView {
    public final float originalTextSize;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = getTextSize();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Floor and step are converted to pixels from sp, so they follow the user's font scale.
        final float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        final float stepTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());

        //Reset to original, if set to something different.
        float textSize = originalTextSize;
        float currentTextSize = getTextSize();

        if (currentTextSize != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no width limit the text never has to shrink, so the first measurement stands.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            for (; ; ) {
                final Layout layout = getLayout();
                if (layout == null) {
                    return;
                }
                int linesCount = layout.getLineCount();

                // Too many lines, an ellipsis on the last line, or a last line that ends before
                // the text does all mean the text does not fit.
                if (linesCount > getMaxLines() || layout.getEllipsisCount(linesCount - 1) > 0 || layout.getLineEnd(linesCount - 1) < getText().length()) {
                    // Need to reduce text size
                } else {
                    // Did it split a word?
                    CharSequence text = getText();
                    boolean wordSplit = false;
                    for (int i = 1; i < linesCount; i++) {
                        int pos = layout.getLineStart(i);
                        if (pos > 0 && pos < text.length()) {
                            // A line that starts between two letters or digits means a word was
                            // broken, e.g. "Charging" laid out as "Char" and "ging".
                            if (Character.isLetterOrDigit(text.charAt(pos - 1)) && Character.isLetterOrDigit(text.charAt(pos))) {
                                wordSplit = true;
                                break;
                            }
                        }
                    }
                    if (!wordSplit) {
                        return;
                    }
                }

                // At the floor the size is kept even if the text still doesn't fit. For example,
                // starting from 13 sp the loop tries 12, 11 and 10, then stops.
                if (textSize <= minTextSize) {
                    return;
                }

                textSize = Math.max(minTextSize, textSize - stepTextSize);
                currentTextSize = getTextSize();
                if (currentTextSize != textSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
