package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetWrapper extends SetResultFactory
{
    @Override
    public final AdPresenter createResult(final Set set) {
        return new AdPresenter(Collections.EMPTY_SET);
    }

    public EmptySetWrapper(final Object first, final Object second, final Object third, final Object fourth, final byte variant) {
        super(first, second, third, fourth, variant);
    }
}
