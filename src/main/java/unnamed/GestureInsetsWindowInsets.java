/*
 * Adds lazily cached gesture and tappable-element insets to the display-cutout insets wrapper.
 * Each getter converts the platform WindowInsets value into an EdgeInsets on first use and stores
 * it. Later calls return that same object without asking the platform again.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureInsetsWindowInsets extends WindowInsetsDisplayCutout {
   public EdgeInsets mandatorySystemGestureInsets;
   public EdgeInsets systemGestureInsets;
   public EdgeInsets tappableElementInsets;

   public GestureInsetsWindowInsets(InsetsWrapper host, WindowInsets platformInsets) {
      super(host, platformInsets);
      // All three caches start empty; a null field means the value is not yet computed.
      this.systemGestureInsets = null;
      this.mandatorySystemGestureInsets = null;
      this.tappableElementInsets = null;
   }

   @Override
   public EdgeInsets getMandatorySystemGestureInsets() {
      EdgeInsets result = this.mandatorySystemGestureInsets;
      if (result == null) {
         result = EdgeInsets.fromPlatform(this.insets.getMandatorySystemGestureInsets());
         this.mandatorySystemGestureInsets = result;
      }

      return result;
   }

   @Override
   public EdgeInsets getSystemGestureInsets() {
      EdgeInsets result = this.systemGestureInsets;
      if (result == null) {
         result = EdgeInsets.fromPlatform(this.insets.getSystemGestureInsets());
         this.systemGestureInsets = result;
      }

      return result;
   }

   @Override
   public EdgeInsets getTappableElementInsets() {
      EdgeInsets result = this.tappableElementInsets;
      if (result == null) {
         result = EdgeInsets.fromPlatform(this.insets.getTappableElementInsets());
         this.tappableElementInsets = result;
      }

      return result;
   }

   @Override
   public InsetsWrapper inset(int left, int top, int right, int bottom) {
      // Insetting creates a new platform WindowInsets and wraps it afresh, so the new wrapper
      // starts with empty caches instead of sharing these.
      return InsetsWrapper.wrap(this.insets.inset(left, top, right, bottom), null);
   }

   @Override
   public void setStableInsets(EdgeInsets stableInsets) {
   }
}
