/*
 * The contract for a protobuf-style message. It reports its encoded size, writes itself to a coded
 * output stream and supplies its parser and builders. Its builders merge fields from a coded input
 * stream and then build a message.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface ProtoMessage extends MessageOrBuilder {
    MessageBuilder newBuilderForType();

    MessageParser<? extends ProtoMessage> getParserForType();

    int getSerializedLength();

    MessageBuilder toBuilder();

    void writeTo(CodedOutputStream codedOutputStream);

    interface MessageBuilder extends Cloneable, MessageOrBuilder {
        ProtoMessage build();

        MessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    }
}
