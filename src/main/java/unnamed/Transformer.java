/*
 * Single-method interface mapping one Any value to another.
 */
package unnamed;

public interface Transformer {
    Any transform(Any any);
}
