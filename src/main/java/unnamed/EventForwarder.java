package unnamed;

public class EventForwarder extends InsetsBuilderBase {
    public EventForwarder() {}

    public EventForwarder(WindowInsetsHolder insetsHolder){
        super(insetsHolder);
    }

    @Override
    public void applyInsets(int typeMask,InsetValues insets){
        InsetsApi30.setInsets(platformBuilder,InsetTypes.toPlatformType(typeMask),insets.toPlatform());
    }
}
