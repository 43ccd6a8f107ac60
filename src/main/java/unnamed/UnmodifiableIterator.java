/*
 * Base iterator whose remove is final and always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
