/*
 * Two-value enum that tells PROTO2 handling apart from PROTO3.
 */
package unnamed;

public enum ProtocolVersion {
  PROTO2,

  PROTO3
}
