package unnamed;

/**
 * Runnable whose behaviour is chosen by code; each code reports one fixed event number with its
 * own callback variant.
 */
public final class CommandTask implements Runnable {
   public final byte code;
   public final CommandHost host;
   public CommandTask(CommandHost host, String command, long unused1, long unused2) {
      this.host = host;
      // The command and both long arguments are ignored; only the code 0 is kept.
      this.code = 0;
   }
   public CommandTask(CommandHost host, long unusedTime) {
      this.host = host;
      this.code = 2;
   }
   public CommandTask(CommandHost host, int unusedId, long unused1, long unused2) {
      this.host = host;
      this.code = 3;
   }
   /**
    * Any variant value is accepted; values outside 0 to 7 fall through to the default report.
    */
   public CommandTask(CommandHost host, Object unusedPayload, byte variant) {
      this.host = host;
      this.code = variant;
   }
   @Override
   public final void run() {
      // Every case returns, so the report after the switch runs only for codes not listed.
      switch (this.code) {
         case 0: {
            final String s = LogTags.DEFAULT;
            // Code 0 reports event 1008 with a VariantCallback of variant 15, against the
            // reporter's current state.
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1008, new VariantCallback((byte) 15));
            return;
         }
         case 1: {
            final String s1 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1032, new OverlayLauncher((byte) 16));
            return;
         }
         case 2: {
            final String s2 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1010, new VariantCallback((byte) 17));
            return;
         }
         case 3: {
            final String s3 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1011, new VariantCallback((byte) 18));
            return;
         }
         case 4: {
            final String s4 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1012, new VariantCallback((byte) 19));
            return;
         }
         case 5: {
            final String s5 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1014, new OverlayLauncher((byte) 13));
            return;
         }
         case 6: {
            final String s6 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1029, new OverlayLauncher((byte) 14));
            return;
         }
         case 7: {
            final String s7 = LogTags.DEFAULT;
            this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1031, new OverlayLauncher((byte) 15));
            return;
         }
      }
      final String s8 = LogTags.DEFAULT;
      // Fallback for unknown codes: event 1007 with VariantCallback variant 8.
      this.host.session.service.reporter.report(this.host.session.service.reporter.current(), 1007, new VariantCallback((byte) 8));
   }
}
