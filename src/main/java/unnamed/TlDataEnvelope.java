/*
 * Protobuf-lite message with three fields, numbered 1 to 3, whose runtime behaviour comes through
 * dynamicMethod. The protobuf runtime asks it for new instances, builders, the field layout, the
 * shared default instance and a parser. The default instance is created and registered in the
 * static block, and both Builder and the lazily created parser start from it. parseFrom hands raw
 * bytes to the library with that default as the prototype.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protobuf-lite message holding TL data, its signature bytes and a version string.
 */
public final class TlDataEnvelope extends com.google.protobuf.GeneratedMessageLite<
        TlDataEnvelope, TlDataEnvelope.Builder>
        implements
        MessageOrBuilder {

    public static final int TL_DATA_FIELD_NUMBER = 1;
    private TlData tlData_;

    public boolean hasTlData() {
        return tlData_ != null;
    }

    public TlData getTlData() {
        // Unset data reads as the default TlData, never null; use hasTlData to tell unset from
        // empty.
        return tlData_ == null ? TlData.getDefaultInstance() : tlData_;
    }

    public static final int TL_SIGNATURE_FIELD_NUMBER = 2;
    /**
     * Starts as empty bytes rather than null, as version_ starts as an empty string.
     */
    private com.google.protobuf.ByteString tlSignature_ = com.google.protobuf.ByteString.EMPTY;

    public com.google.protobuf.ByteString getTlSignature() {
        return tlSignature_;
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    private String version_ = "";

    public String getVersion() {
        return version_;
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    TlDataEnvelope, Builder> implements
            MessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TlDataEnvelope();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime uses these private field names, in field-number order, together with
                // the info string to build the message layout.
                Object[] objects = new Object[]{
                        "tlData_",
                        "tlSignature_",
                        "version_",
                };
                String info =
                        "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                MessageParser<TlDataEnvelope> parser = PARSER;
                if (parser == null) {
                    // Checked again under the class lock so concurrent first calls create only one
                    // parser; PARSER is volatile for the unlocked read.
                    synchronized (TlDataEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TlDataEnvelope>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, so initialization checks never fail;
                // the matching set request below is ignored.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any request not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    private static final TlDataEnvelope DEFAULT_INSTANCE;

    static {
        // Must run before any Builder or parser is made, since both use DEFAULT_INSTANCE;
        // registering it lets the runtime find the default by class.
        TlDataEnvelope defaultInstance = new TlDataEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                TlDataEnvelope.class, defaultInstance);
    }

    public static TlDataEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser<TlDataEnvelope> PARSER;

    public static TlDataEnvelope parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid encoding of this
        // message.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
