/*
 * Read-only ordered locale list with indexed access, size, tag and raw value.
 */
package unnamed;

import java.util.Locale;

public interface LocaleList {

  String getTag();

  boolean isEmpty();

  Object getRawValue();

  Locale get(int index);

  int size();
}
