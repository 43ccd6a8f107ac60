/*
 * A readable message builder constructed on the value that r.B() returns.
 */
package unnamed;

public final class LocalConfigSource extends MessageBuilder implements ReadableMessage {

  public LocalConfigSource(BuilderToken token) {
    super(com.google.android.gms.internal.measurement.r.B());
  }
}
