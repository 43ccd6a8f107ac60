/*
 * An Optional that holds a value. get returns it, and equality, hash and text are all derived from
 * it, so two instances holding equal values are equal.
 */
package unnamed;

public final class PresentOptional extends Optional {
  public final Object value;

  public PresentOptional(Object value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    return value;
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional other = (PresentOptional) object;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 0x598df91c + value.hashCode();
  }

  @Override
  public final String toString() {
    return "Optional.of(" + value + ")";
  }
}
