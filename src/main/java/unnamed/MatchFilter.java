package unnamed;

import java.util.ArrayList;

/**
 * Stack operation that pops controller state down to a flag, first trying the primary screen's
 * child controller.
 */
public final class MatchFilter implements StackOperation {
   public final int flag;
   public final StackController scanner;
   public MatchFilter(StackController scanner, int flag) {
      this.scanner = scanner;
      this.flag = flag;
   }
   @Override
   public final boolean apply(ArrayList names, ArrayList signals) {
      StackScreen scanner = this.scanner.primaryScreen;
      // The child pop is tried only for a negative flag with a primary screen; if it succeeds, the
      // outer pop is skipped and false is returned.
      if ((scanner == null || this.flag >= 0 || !scanner.childController().popImmediate(-1, 0)) && this.scanner.popState(names, signals, this.flag, 1)) {
         return true;
      }
      return false;
   }
}
