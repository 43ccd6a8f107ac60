/*
 * Adapts a java.util.Random that subclasses supply as rng to RandomSource. Each draw is forwarded
 * to rng, and nextBits passes a full 32-bit int through takeUpperBits.
 */
package unnamed

import java.util.Random

internal abstract class RandomBase : RandomSource() {

    override fun nextBits(bitCount: Int): Int = rng.nextInt().takeUpperBits(bitCount)

    override fun nextInt(until: Int): Int = rng.nextInt(until)

    override fun nextBytes(array: ByteArray): ByteArray = array.apply { rng.nextBytes(this) }

    abstract val rng: Random
    override fun nextInt(): Int {
        return rng.nextInt()

    }

    override fun nextDouble(): Double {
        return rng.nextDouble()
    }
}
