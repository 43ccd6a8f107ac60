package com.uc.android.model.NewApi;

/**
 * ServiceProviderFeature stores one feature flag: a string id, an active boolean and a value of
 * any type, which callers must cast themselves.
 */
public class ServiceProviderFeature {

  public String id;
  public boolean isactive;
  /**
   * Declared as Object, so getValue gives no type checking; a wrong cast only fails at the caller,
   * with ClassCastException.
   */
  public Object value;

  public String getId() {
    return id;
  }

  public Object getValue() {
    return value;
  }

  public boolean isIsactive() {
    return isactive;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setIsactive(final boolean isactive) {
    this.isactive = isactive;
  }

  public void setValue(final Object value) {
    this.value = value;
  }

}
