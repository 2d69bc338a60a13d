/*
 * Keeps an appcompat Toolbar in step with action-bar settings held in this object: title,
 * subtitle, logo, icon, navigation icon and description, and an optional custom view. The
 * constructor reads those settings from the action-bar style attributes, or derives display
 * options from the toolbar's current state, then pushes them to the toolbar. setDisplayOptions is
 * the central switch: each bit in displayOptions decides whether a stored value is shown, and only
 * bits that change cause toolbar calls. updateLogo and updateNavDescription recompute their pieces
 * from the stored fields and the current bits, so fields must be set before they are called.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import dev.km.android.chargemeter.R;

public final class ToolbarController implements ToolbarWidget {
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public MenuBuilder menu;
    /**
     * Fallback description resource used when navDescription is empty; starts at 0 and is set once
     * near the end of the constructor.
     */
    public int navDescRes;
    public Drawable navIcon;
    public CharSequence navDescription;
    /**
     * Attached to the toolbar only while bit 16 of displayOptions is set.
     */
    public View customView;
    public CharSequence title;
    /**
     * Bit flags as used here: 1 picks logo over icon, 2 shows logo or icon at all, 4 shows the
     * navigation icon and description, 8 shows title and subtitle, 16 attaches customView.
     */
    public int displayOptions;
    public CharSequence subtitle;
    public boolean titleSet;
    public Drawable logo;
    public final Toolbar toolbar;
    /**
     * Used whenever navIcon is null and bit 4 is on.
     */
    public Drawable defaultNavIcon;
    public Drawable icon;

    public ToolbarController(Toolbar toolbar, boolean applyStyleDefaults) {
        int options;
        Drawable drawable;
        int[] attrs = AttrIds.ACTION_BAR;
        navDescRes = 0;
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        titleSet = title != null;
        navIcon = toolbar.getNavigationIcon();
        StyledAttributes attributes = StyledAttributes.obtain(toolbar.getContext(), null, AttrIds.ACTION_BAR, R.attr.actionBarStyle);
        defaultNavIcon = attributes.getDrawable(15);
        if (applyStyleDefaults) {
            TypedArray typedArray = (TypedArray) attributes.wrapped;
            CharSequence text = typedArray.getText(27);
            if (!TextUtils.isEmpty(text)) {
                titleSet = true;
                title = text;
                // displayOptions is still 0 here, so the text is only stored; setDisplayOptions
                // below pushes it once bit 8 turns on.
                if ((displayOptions & 8) != 0) {
                    toolbar.setTitle(text);
                    if (titleSet) {
                        ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), text);
                    }
                }
            }
            CharSequence subtitleText = typedArray.getText(25);
            if (!TextUtils.isEmpty(subtitleText)) {
                subtitle = subtitleText;
                if ((displayOptions & 8) != 0) {
                    toolbar.setSubtitle(subtitleText);
                }
            }
            Drawable logoDrawable = attributes.getDrawable(20);
            if (logoDrawable != null) {
                logo = logoDrawable;
                updateLogo();
            }
            Drawable iconDrawable = attributes.getDrawable(17);
            if (iconDrawable != null) {
                icon = iconDrawable;
                updateLogo();
            }
            // Only a toolbar that came without a navigation icon picks up the style default.
            if (navIcon == null && (drawable = defaultNavIcon) != null) {
                navIcon = drawable;
                if ((displayOptions & 4) != 0) {
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            setDisplayOptions(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            if (resourceId != 0) {
                View inflate = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, (ViewGroup) toolbar, false);
                View view = customView;
                // A view attached under bit 16 is removed first so the replacement does not leave
                // the old one behind.
                if (view != null && (displayOptions & 16) != 0) {
                    toolbar.removeView(view);
                }
                customView = inflate;
                if (inflate != null && (displayOptions & 16) != 0) {
                    toolbar.addView(inflate);
                }
                // If bit 16 was already set the view was added just above; if not, the bit change
                // makes setDisplayOptions add it, so it is attached once either way.
                setDisplayOptions(displayOptions | 16);
            }
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            // Only positive heights are applied; 0 (absent) and negative layout constants such as
            // match_parent or wrap_content leave the toolbar's height as it is.
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
            // -1 marks an absent attribute; if either is given, the absent one is clamped to 0.
            // Example: 16 and -1 become 16 and 0.
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                int max = Math.max(dimensionPixelOffset, 0);
                int max2 = Math.max(dimensionPixelOffset2, 0);
                toolbar.d();
                toolbar.D.a(max, max2);
            }
            int resourceId2 = typedArray.getResourceId(28, 0);
            if (resourceId2 != 0) {
                Context context = toolbar.getContext();
                toolbar.v = resourceId2;
                TitleTextView titleTextView = toolbar.l;
                if (titleTextView != null) {
                    titleTextView.setTextAppearance(context, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(26, 0);
            if (resourceId3 != 0) {
                Context context2 = toolbar.getContext();
                toolbar.w = resourceId3;
                TitleTextView titleTextView2 = toolbar.m;
                if (titleTextView2 != null) {
                    titleTextView2.setTextAppearance(context2, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(22, 0);
            if (resourceId4 != 0) {
                toolbar.setPopupTheme(resourceId4);
            }
        } else {
            // Without style defaults the bits come from the toolbar: 15 is 1+2+4+8, and 11 drops
            // bit 4 when there is no navigation icon to show.
            if (toolbar.getNavigationIcon() != null) {
                defaultNavIcon = toolbar.getNavigationIcon();
                options = 15;
            } else {
                options = 11;
            }
            displayOptions = options;
        }
        // Every attribute read above must happen before this call.
        attributes.recycle();
        // navDescRes starts at 0, so this runs on construction; the toolbar's own description is
        // kept if it already has one.
        if (R.string.abc_action_bar_up_description != navDescRes) {
            navDescRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                int descriptionRes = navDescRes;
                navDescription = descriptionRes != 0 ? toolbar.getContext().getString(descriptionRes) : null;
                updateNavDescription();
            }
        }
        // Mirrors whatever description the toolbar ends up with, including one just set from
        // navDescRes.
        navDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new NavClickListener(this));
    }

    public final void setDisplayOptions(int options) {
        int previous = displayOptions;
        // XOR keeps only bits that differ. Example: 11 to 15 gives 4, so only the navigation icon
        // and description are touched.
        int changed = options ^ previous;
        displayOptions = options;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    updateNavDescription();
                }
                // Reads the field just assigned, which equals options; the icon falls back to
                // defaultNavIcon when navIcon is null.
                if ((displayOptions & 4) != 0) {
                    Drawable drawable = navIcon;
                    if (drawable == null) {
                        drawable = defaultNavIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            // Either of the low two bits changing can alter which drawable updateLogo picks.
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                } else {
                    toolbar.setTitle((CharSequence) null);
                    toolbar.setSubtitle((CharSequence) null);
                }
            }
            if ((changed & 16) != 0) {
                View view = customView;
                if (view != null) {
                    if ((options & 16) != 0) {
                        toolbar.addView(view);
                    } else {
                        toolbar.removeView(view);
                    }
                }
            }
        }
    }

    /**
     * With bit 4 off nothing is changed, so an earlier description stays on the toolbar.
     */
    public final void updateNavDescription() {
        if ((displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(navDescription)) {
                toolbar.setNavigationContentDescription(navDescRes);
            } else {
                toolbar.setNavigationContentDescription(navDescription);
            }
        }
    }

    /**
     * Bit 2 off clears the logo; with bit 2 on, bit 1 prefers logo and falls back to icon,
     * otherwise icon is used even if null.
     */
    public final void updateLogo() {
        Drawable drawable;
        int options = displayOptions;
        if ((options & 2) != 0) {
            if ((options & 1) != 0) {
                drawable = logo;
                if (drawable == null) {
                    drawable = icon;
                }
            } else {
                drawable = icon;
            }
        } else {
            drawable = null;
        }
        toolbar.setLogo(drawable);
    }
}
