/*
 * Declares a source that reports readiness and exposes a protobuf payload together with its
 * ProtocolVersion metadata.
 */
package unnamed;

public interface DataSource {
    boolean isReady();

    com.google.protobuf.e0 getProtoData();

    ProtocolVersion getMetadata();
}
