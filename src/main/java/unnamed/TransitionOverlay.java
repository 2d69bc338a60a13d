/*
 * Builds a hidden, non-drawing OverlayView for a ViewGroup and registers an insets listener and an
 * insets animation callback on it. The overlay starts with the group's solid background color, or
 * 0 when the background is not a ColorDrawable. It then adds the overlay to the group or defers
 * that to an attach listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionOverlay {

   public final ArrayList pendingCallbacks = new ArrayList();
   public Insets currentState;
   public Insets targetState;
   public final OverlayView overlayView;
   public int backgroundColor;

   public TransitionOverlay(ViewGroup group) {
      // Both the current and the target insets start as Insets.NONE.
      this.currentState = Insets.NONE;
      this.targetState = Insets.NONE;
      Drawable background = group.getBackground();
      int color;
      if(background instanceof ColorDrawable) {
         color = ((ColorDrawable)background).getColor();
      } else {
         color = 0;
      }

      this.backgroundColor = color;
      Context context = group.getContext();
      OverlayView overlay = new OverlayView(this, context, group);
      this.overlayView = overlay;
      overlay.setVisibility(View.GONE);
      this.overlayView.setWillNotDraw(true);
      TaggedListener listener = new TaggedListener(this, (byte)9);
      WeakHashMap tags = ViewTags.registry;
      InsetsHelper.setListener(this.overlayView, listener);
      AnimationHelper.setCallback(this.overlayView, new OverlayInsetsCallback(this));
      // The scan runs from the last child down. With three children it checks indices 2, 1 and 0
      // and stops at the first child whose window attachment differs from the group's.
      int index = group.getChildCount() - 1;
      View child;

      // Finds the topmost child whose attachment state differs from the group's.
      while(true) {
         if(index < 0) {
            child = null;
            break;
         }

         child = group.getChildAt(index);
         if(child.isAttachedToWindow() != group.isAttachedToWindow()) {
            break;
         }

         --index;
      }

      // When no child differs, the overlay goes in at index 0, below all other children. Otherwise
      // it is not added here; an AttachListener on the child that differs receives the group and
      // the overlay.
      if(child == null) {
         group.addView(this.overlayView, 0);
      } else {
         child.addOnAttachStateChangeListener(new AttachListener(group, this.overlayView));
      }
   }
}
