/*
 * Extension on ak3 that hands its arguments to am3 and returns r(deserializer).
 */
package unnamed

fun <T> ak3.decodePolymorphic(discriminator: String, element: jl3, deserializer: ij1<T>): T {
    return am3(this, element, discriminator, deserializer.a()).r(deserializer)
}
