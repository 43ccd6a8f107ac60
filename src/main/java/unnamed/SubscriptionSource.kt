/*
 * Extends KeyValuesSource and exposes DefaultSubscriptionSource.instance as DEFAULT.
 */
package unnamed

interface SubscriptionSource : KeyValuesSource {
  companion object {
    val DEFAULT: SubscriptionSource = DefaultSubscriptionSource.instance
  }
}
