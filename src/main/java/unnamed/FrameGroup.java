package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrameGroup {
    public static final int UNSET;
    public final FrameData data;
    public final List descriptorAccessors;
    public final String debugTag;
    public final FrameHeader header;

    static {
        UNSET = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public FrameGroup(FrameHeader header, List descriptorAccessors, FrameData data, String debugTag) {
        this.header = header;
        this.descriptorAccessors = descriptorAccessors;
        this.data = data;
        this.debugTag = debugTag;
    }
}
