/*
 * Registry that supports no type, so adapterFor is never expected to run and throws.
 */
package unnamed;

public final class EmptyTypeRegistry implements TypeRegistry {

  @Override
  public final TypeAdapter adapterFor(Class type) {
    throw new IllegalStateException("This should never be called.");
  }

  @Override
  public final boolean isSupported(Class type) {
    return false;
  }
}
