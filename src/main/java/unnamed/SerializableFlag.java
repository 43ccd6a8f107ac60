/*
 * Serializable base type whose subclasses each answer isSupported with a boolean.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableFlag<T> implements Serializable {

    public abstract boolean isSupported();

}
