package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

import sun.misc.Unsafe;

public abstract class ReadingMath implements ResultHelper {
    public static Boolean cachedFlag;
    public static final int NONE = 0;
    public static final SentinelState closedMarker = new SentinelState("CLOSED", (byte) 3);
    public static final Object lock = new Object();
    public static final DispatchFunction dispatchFunction = new DispatchFunction((byte) 6);
    public static final DispatchAction dispatchAction = new DispatchAction((byte) 19);
    public static final DispatchHandler dispatchHandler = new DispatchHandler((byte) 20);

    /**
     * Any failure from the public key, password or digital cases becomes a CredentialException and
     * yields an UnknownCredential. Other throwables reach the caller unwrapped.
     */
    public static CredentialResult credentialFromBundle(String type, Bundle data) {
        try {
            CredentialData credential;
            String jsonCredentials;
            Objects.requireNonNull(data);
            try {
                // A null type throws NullPointerException here. It is not a CredentialException,
                // so it propagates.
                switch (type) {
                case "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL":
                    try {
                        jsonCredentials = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON");
                        Objects.requireNonNull(jsonCredentials);
                        credential = new CredentialData(jsonCredentials, data, (byte)2);
                        return credential;
                    } catch (Exception e) {
                        throw new CredentialException();
                    }
                case "android.credentials.TYPE_PASSWORD_CREDENTIAL":
                    try {
                        String id = data.getString("androidx.credentials.BUNDLE_KEY_ID");
                        jsonCredentials = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
                        // The id must be present even though only the password is stored.
                        Objects.requireNonNull(id);
                        Objects.requireNonNull(jsonCredentials);
                        credential = new CredentialData(jsonCredentials, data, (byte)1);
                        return credential;
                    } catch (Exception e) {
                        throw new CredentialException();
                    }
                case "androidx.credentials.TYPE_DIGITAL_CREDENTIAL":
                    String credentialJson;
                    try {
                        credentialJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                        Objects.requireNonNull(credentialJson);
                        credential = new CredentialData("androidx.credentials.TYPE_DIGITAL_CREDENTIAL", data);

                        // An empty string, or text that does not parse as a JSON object, falls
                        // through to the exception below.
                        if (credentialJson.length() != 0) {
                            try {
                                new JSONObject(credentialJson);
                                return credential;
                            } catch (Exception e) {
                            }
                        }

                        throw new IllegalArgumentException("credentialJson must not be empty, and must be a valid JSON");
                    } catch (Exception e) {
                        throw new CredentialException();
                    }
                case "androidx.credentials.TYPE_RESTORE_CREDENTIAL":
                    String responseJson = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE");
                    if (responseJson == null) {
                        throw new MissingCredentialException("The device does not contain a restore credential.");
                    } else {
                        CredentialData restoreCredential = new CredentialData("androidx.credentials.TYPE_RESTORE_CREDENTIAL", data);
                        if (responseJson.length() != 0) {
                            try {
                                new JSONObject(responseJson);
                                return restoreCredential;
                            } catch (Exception e) {
                            }
                        }

                        // Not a CredentialException, so this propagates instead of producing an
                        // UnknownCredential.
                        throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                    }
                default:
                    throw new CredentialException();
                }
            } catch (CredentialException e) {
                return new UnknownCredential(type, data);
            }
        } catch (Throwable thrown) {
            // Never returns. The throw only satisfies the compiler, and checked exceptions pass
            // through undeclared.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Walks the segment chain from start. It returns the first segment whose id is at least id and
     * which is not removed, or closedMarker once the chain is closed. Missing successors are
     * created along the way.
     */
    public static final Object findSegmentAndMoveForward(Segment start, long id, FunctionInvoker createNewSegment) {
        while (true) {
            Segment current = start;
            while (true) {
                if (current.id >= id && !current.isRemoved()) {
                    return current;
                }

                Object next = UnsafeAccess.UNSAFE.getObjectVolatile(current, SegmentBase.NEXT_OFFSET);
                SentinelState closed = ReadingMath.closedMarker;
                if (next == closed) {
                    return closed;
                }

                // A successor exists, so the outer loop restarts from it.
                start = (Segment) (SegmentBase) next;
                if (start != null) {
                    break;
                }

                // Speculative: if another thread installs a successor first, this segment is
                // dropped.
                Segment newSegment = (Segment) createNewSegment.invoke(current.id + 1L, current);
                Unsafe unsafe;
                long nextOffset;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    nextOffset = SegmentBase.NEXT_OFFSET;
                    if (unsafe.compareAndSwapObject(current, nextOffset, null, newSegment)) {
                        // current is removed only after it has a successor.
                        if (current.isRemoved()) {
                            current.remove();
                        }
                        current = newSegment;
                        break;
                    }
                } while (unsafe.getObjectVolatile(current, nextOffset) == null);
            }
        }
    }

    public static final Snapshot copySnapshot(SourceState state) {
        return new Snapshot(state.primary, state.secondary);
    }

    public static TableSchema readTableSchema(SqlConnection connection, String tableName) {
        SqlStatement columnStatement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        Map columns;
        try {
            // No rows means an empty column map.
            if (!columnStatement.step()) {
                columns = EmptyMapHolder.EMPTY;
            } else {
                int nameIndex = StatementUtils.columnIndexOf(columnStatement, "name");
                int typeIndex = StatementUtils.columnIndexOf(columnStatement, "type");
                int notNullIndex = StatementUtils.columnIndexOf(columnStatement, "notnull");
                int primaryKeyIndex = StatementUtils.columnIndexOf(columnStatement, "pk");
                int defaultValueIndex = StatementUtils.columnIndexOf(columnStatement, "dflt_value");
                HashMapBuilder builder = new HashMapBuilder();
                do {
                    String name = columnStatement.getText(nameIndex);
                    String columnType = columnStatement.getText(typeIndex);
                    boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
                    int primaryKeyPosition = (int) columnStatement.getLong(primaryKeyIndex);
                    String defaultValue = columnStatement.isNull(defaultValueIndex) ? null : columnStatement.getText(defaultValueIndex);
                    builder.put(name, new SchemaColumn(primaryKeyPosition, 2, name, columnType, defaultValue, notNull));
                } while (columnStatement.step());
                // The map is frozen read-only. An empty builder is swapped for the shared EMPTY.
                builder.checkIsMutable();
                builder.isReadOnly = true;
                if (builder.entryCount > 0) {
                    columns = builder;
                } else {
                    columns = HashMapBuilder.EMPTY;
                }
            }
        } catch (Throwable e) {
            Closeables.closeFinally(columnStatement, e);
            throw e;
        }
        Closeables.closeFinally(columnStatement, null);

        SqlStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        HashSetBuilder foreignKeys;
        try {
            int idIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "id");
            int seqIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "seq");
            int tableIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "table");
            int onDeleteIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_delete");
            int onUpdateIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_update");
            Iterable columnMappings = SchemaReader.readForeignKeyColumns(foreignKeyStatement);
            // readForeignKeyColumns consumes the rows, so the statement is rewound before they are
            // read again.
            foreignKeyStatement.reset();
            HashSetBuilder builder = new HashSetBuilder();
            while (foreignKeyStatement.step()) {
                // SQLite returns one row per column of a key. Keeping only seq 0 handles each key
                // id once, and its columns come from columnMappings.
                if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                    continue;
                }
                int id = (int) foreignKeyStatement.getLong(idIndex);
                ArrayList fromColumns = new ArrayList<>();
                ArrayList toColumns = new ArrayList<>();
                ArrayList matching = new ArrayList<>();
                for (Object o : columnMappings) {
                    if (((ForeignKeyColumn) o).id == id) {
                        matching.add(o);
                    }
                }
                int size = matching.size();
                int i = 0;
                while (i < size) {
                    Object o = matching.get(i);
                    i++;
                    ForeignKeyColumn column = (ForeignKeyColumn) o;
                    fromColumns.add(column.fromColumn);
                    toColumns.add(column.toColumn);
                }
                builder.add(new SchemaForeignKey(foreignKeyStatement.getText(tableIndex), foreignKeyStatement.getText(onDeleteIndex),
                        foreignKeyStatement.getText(onUpdateIndex), fromColumns, toColumns));
            }
            foreignKeys = CollectionBuilders.buildSet(builder);
        } catch (Throwable e) {
            Closeables.closeFinally(foreignKeyStatement, e);
            throw e;
        }
        Closeables.closeFinally(foreignKeyStatement, null);

        SqlStatement indexStatement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        // Stays null when the index list lacks a needed column or an index cannot be read
        HashSetBuilder indices = null;
        try {
            int nameIndex = StatementUtils.columnIndexOf(indexStatement, "name");
            int originIndex = StatementUtils.columnIndexOf(indexStatement, "origin");
            int uniqueIndex = StatementUtils.columnIndexOf(indexStatement, "unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                HashSetBuilder builder = new HashSetBuilder();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only indexes created with CREATE INDEX (origin "c") are collected.
                    if (!"c".equals(indexStatement.getText(originIndex))) {
                        continue;
                    }
                    SchemaIndex index = SchemaReader.readIndex(connection, indexStatement.getText(nameIndex), indexStatement.getLong(uniqueIndex) == 1L);
                    if (index == null) {
                        // One unreadable index makes the whole set null, not partial.
                        complete = false;
                        break;
                    }
                    builder.add(index);
                }
                if (complete) {
                    indices = CollectionBuilders.buildSet(builder);
                }
            }
        } catch (Throwable e) {
            Closeables.closeFinally(indexStatement, e);
            throw e;
        }
        Closeables.closeFinally(indexStatement, null);
        return new TableSchema(tableName, columns, foreignKeys, indices);
    }

    public static TypedValue resolveAttribute(Resources.Theme theme, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows attribute references to their final value. Returns null if the
        // theme has no value.
        boolean resolvedAttribute = theme.resolveAttribute(attributeResId, typedValue, true);
        return resolvedAttribute ? typedValue : null;
    }

    public static boolean resolveBoolean(Resources.Theme theme, int attributeResId, boolean defaultValue) {
        TypedValue attribute = resolveAttribute(theme, attributeResId);
        // Any resolved type other than boolean yields defaultValue.
        return (attribute != null) && (attribute.type == TypedValue.TYPE_INT_BOOLEAN) ? attribute.data != 0 : defaultValue;
    }

    public static int resolveInt(Context context, int attributeResId, int defaultValue) {
        TypedValue attribute = resolveAttribute(context.getTheme(), attributeResId);
        // Only decimal integers count; a hex integer attribute yields defaultValue.
        return (attribute != null) && (attribute.type == TypedValue.TYPE_INT_DEC) ? attribute.data : defaultValue;
    }

    public static TypedValue requireAttribute(int attributeResId, Context context, String forWhat) {
        TypedValue attribute = resolveAttribute(context.getTheme(), attributeResId);
        if (attribute != null) {
            return attribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", forWhat, context.getResources().getResourceName(attributeResId)));
    }

    public static int resolveResourceId(Context context, int attributeResId) {
        TypedArray styledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attributeResId});
        // Returns -1 when the attribute has no resource. The array is recycled after this single
        // read.
        int resourceId = styledAttributes.getResourceId(0, -1);
        styledAttributes.recycle();
        return resourceId;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A keyset containing material of type 2, 3 or 4 is rejected. An IOException is logged and
     * yields null. Security exceptions escape unchecked.
     */
    public static KeysetHandle parseKeysetHandle(String str) {
        try {
            try {
                KeysetReader keysetReader = new KeysetReader(
                        new ByteArrayInputStream(str.getBytes(KeysetReader.CHARSET)));

                byte[] serializedKeyset;
                try {
                    serializedKeyset = keysetReader.read().toByteArray();
                } catch (InvalidProtoException e) {
                    throw new GeneralSecurityException("invalid keyset");
                }

                try {
                    KeyRegistry registry = KeyRegistry.INSTANCE;
                    int protoConstant = ProtoConstants.VALUE;

                    KeysetProto parsedKeyset = KeysetProto.parseFrom(serializedKeyset, KeyRegistry.PARSE_REGISTRY);

                    // validateNoSecretKeyMaterial
                    for (KeyProto key : (List<KeyProto>) parsedKeyset.getKeyList()) {
                        KeyDataProto keyData = key.getKeyData();
                        int materialType = keyData.getKeyMaterialType();
                        if (materialType == 2
                                || materialType == 3
                                || materialType == 4) {
                            throw new GeneralSecurityException("keyset contains key material of type "
                                    + ((materialType == 2) ? "UNKNOWN_KEYMATERIAL"
                                    : (materialType == 3) ? "SYMMETRIC"
                                    : (materialType == 4) ? "ASYMMETRIC_PRIVATE"
                                    : (materialType == 5) ? "ASYMMETRIC_PUBLIC"
                                    : (materialType == 6) ? "REMOTE"
                                    : "UNRECOGNIZED")
                                    + " for type url " + keyData.getTypeUrl());
                        }
                    }

                    return KeysetHandle.fromKeyset(parsedKeyset);
                } catch (InvalidProtoException e) {
                    throw new GeneralSecurityException("invalid keyset");
                }
            } catch (IOException e) {
                FipsLogger.log("Parse keyset failed");
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static String formatTemplate(String template, Object... args) {
        int builderInitialCapacity = template.length();

        // Estimate the extra room needed for the %s values.
        builderInitialCapacity += args.length * 16;
        StringBuilder builder = new StringBuilder(builderInitialCapacity);

        int templateStart = 0;
        int i = 0;
        // Placeholders are filled in order. With too few args the remaining %s stay literal: ("a
        // %s b %s", 1) gives "a 1 b %s". With extra args: ("x %s", 1, 2) gives "x 1 [2]".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[i++]));
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(safeToString(args[i++]));
            while (i < args.length) {
                builder.append(", ");
                builder.append(safeToString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static String safeToString(Object o) {
        if (o == null) {
            return "null";
        }
        // Only Exception is caught; an Error from toString propagates.
        try {
            return o.toString();
        } catch (Exception ex) {
            // Identity-based text avoids calling the failing toString again.
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            ex);
            return "<" + objectToString + " threw " + ex.getClass().getName() + ">";
        }
    }

    public static boolean isNotContinuationByte(byte b) {
        // Comparison is signed: (byte) 0xBF is -65. ASCII (0x00..0x7F) and lead bytes (0xC0..0xFF)
        // pass; continuation bytes 0x80..0xBF do not.
        return b > (byte) 0xBF;
    }

    public static int mixHash(int hash) {
        // Products are meant to overflow; Java int multiplication wraps.
        int k = hash * -862048943;
        k = Integer.rotateLeft(k, 15) * 461845907;
        return k;
    }
}
