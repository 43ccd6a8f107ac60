/*
 * Builder with a fixed size whose build wraps items() in a FixedSizeSource.
 */
package unnamed

class FixedSizeBuilder(
    size: Int
) : BaseBuilder(true, size), Builder {

    override fun build(): SubscriptionSource =
        FixedSizeSource(items())
}
