/*
 * Names three content categories: on demand, television and radio.
 */
package unnamed;

public enum ContentType2 {
    ON_DEMAND,
    TV,
    RADIO
}
