/*
 * Serializable subtype that adds no methods of its own.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
