/*
 * Lets a type supply a text label through getLabel.
 */
package unnamed;

public interface HasLabel {

    String getLabel();
}
