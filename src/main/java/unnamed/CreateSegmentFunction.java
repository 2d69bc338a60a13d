/*
 * Kotlin function-reference object for createSegment with two parameters. invoke turns the first
 * argument into a long segment id and builds a new ChannelSegment after the given previous
 * segment.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionRef
        implements PairFunction {
    public static final CreateSegmentFunction INSTANCE =
            new CreateSegmentFunction(2, ChannelSegmentsKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelSegment channelSegment = ChannelSegmentsKt.emptySegment;
        // Throws NullPointerException if the previous segment or its g is null.
        return new ChannelSegment(((Number) obj).longValue(), (ChannelSegment) obj2, Objects.requireNonNull(((ChannelSegment) obj2).g), 0);
    }
}
