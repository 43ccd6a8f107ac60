package unnamed;

import androidx.annotation.NonNull;

/**
 * A {@link FlagBuilder} whose transform returns its input unchanged.
 */
public final class IdentityDelegate extends FlagBuilder {

  /**
   * Constructor <code>IdentityDelegate</code>.
   * @param fo - FlagConfigBuilder
   * @param flagName - Name of the flag
   * @param string - String
   * @param b - ignored; true is always passed on
   */
  public IdentityDelegate(
      FlagConfigBuilder fo,
      String flagName,
      String string,
      boolean b) {
    // true and a null last argument are always passed to the superclass.
    super(fo, flagName, string, true, null);
  }

  @Override
  public final Object transform(@NonNull Object name) {
    // The same reference is returned; no copy is made.
    return name;
  }
}
