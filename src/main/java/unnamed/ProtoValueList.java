package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class ProtoValueList extends ProtoMessageLite {
    private static final ProtoValueList DEFAULT_INSTANCE = new ProtoValueList();
    private ProtoList values = ObjectArrayList.EMPTY;

    static {
        ProtoMessageLite.registerDefaultInstance(ProtoValueList.class, DEFAULT_INSTANCE);
    }

    public static ValueListBuilder newBuilder() {
        return (ValueListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Appends all elements; on a null element the elements added so far are removed again.
    public static void addAllValues(ProtoValueList valueList, ArrayList list) {
        ProtoList protoList = valueList.values;
        if (!((AbstractProtoList) protoList).isMutable) {
            int size = protoList.size();
            protoList = protoList.mutableCopyWithCapacity(size + size);
            valueList.values = protoList;
        }
        Charset charset = ProtoInternal.UTF_8;
        int addedCount = list.size();
        if (protoList instanceof ArrayList) {
            ((ArrayList) protoList).ensureCapacity(protoList.size() + addedCount);
        } else if (protoList instanceof ObjectArrayList) {
            ObjectArrayList arrayList = (ObjectArrayList) protoList;
            int required = arrayList.count + addedCount;
            int length = arrayList.elements.length;
            if (required > length) {
                if (length != 0) {
                    while (length < required) {
                        length = MathUtil.grow(length, 3, 2, 1, 10);
                    }
                    arrayList.elements = Arrays.copyOf(arrayList.elements, length);
                } else {
                    arrayList.elements = new Object[Math.max(required, 10)];
                }
            }
        }
        int startSize = protoList.size();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            Object next = list.get(i);
            if (next == null) {
                String message = StringUtil.join(protoList.size() - startSize, "Element at index ", " is null.");
                int index = protoList.size();
                while (--index >= startSize) {
                    protoList.remove(index);
                }
                ConsentLogger.reportNull(message);
                return;
            }
            protoList.add(next);
        }
    }

    @Override
    public final Object dynamicMethod(int z) {
        switch (z - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ValueEntry.class});
            case 3:
                return new ProtoValueList();
            case 4:
                return new ValueListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
