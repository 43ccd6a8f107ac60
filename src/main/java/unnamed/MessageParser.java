/*
 * Declares how a message type is parsed from a byte string, a stream, a length-delimited stream or
 * a coded stream, each with an extension registry.
 */
package unnamed;

import java.io.InputStream;

public interface MessageParser<MessageType> {
    MessageType parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry);

    MessageType parseFromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistry);

    MessageType parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry);

    MessageType parseFromCodedStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry);
}
