/*
 * Keeps one value per Class by wrapping computeFunction in a JVM ClassValue. The ClassValue
 * computes a value lazily on the first get for a class and returns the stored value after that.
 */
package unnamed

internal class ClassCache<V>(private val computeFunction: Transformer2<Class<*>, V>) : Cache<V>() {

    @Volatile
    private var classValue = createClassValue()

    override fun get(key: Class<*>): V {
        return classValue[key]
    }

    private fun createClassValue() = object : ClassValue<V>() {
        override fun computeValue(type: Class<*>): V = computeFunction(type)
    }

}
