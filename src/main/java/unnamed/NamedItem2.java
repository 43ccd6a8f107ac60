/*
 * Declares one accessor that returns an item's String label.
 */
package unnamed;

public interface NamedItem2 {
  String getLabel();
}
