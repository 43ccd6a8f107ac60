/*
 * Anything exposing a name; EMPTY is a shared instance whose name is null.
 */
package unnamed;

public interface NamedItem {
    String getName();

    public static final NamedItem EMPTY =
            new NamedItem() {
                public String getName() {
                    return null;
                }
            };
}
