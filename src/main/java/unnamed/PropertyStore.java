package unnamed;

/**
 * Listeners are held by String key; contains reports only whether a key is present.
 */
public interface PropertyStore {

  /**
   * Places the listener into the store
   *
   * @param key The String key of the listener
   * @param listener Instance of listener to be added
   */
  void put (String key, PropertyListener listener);

  /**
   * Removes a listener from the store
   *
   * @param key The String key of the listener to remove
   */
  void remove (String key);

  /**
   * Determines if the key has a listener attached
   *
   * @return True if found, false if none
   */
  boolean contains (String key);

}
