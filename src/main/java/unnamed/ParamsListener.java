package unnamed;

import java.util.Map;

public final class ParamsListener implements MessageHandler {
    public final ParamsSource source;
    public final MessageHandler delegate;

    @Override
    public final void handle(Object view,Map params){
        OverlayView overlay = (OverlayView)view;
        this.delegate.handle(this.source, params);
    }

    public ParamsListener(ParamsSource paramCompanion, MessageHandler apiListener) {
        this.source = paramCompanion;
        this.delegate = apiListener;
    }
}
