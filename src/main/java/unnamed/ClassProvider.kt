/*
 * Provider extension that returns a Java Class instance.
 */
package unnamed

interface ClassProvider : ProviderBase {

    fun getJavaClass(): Class<*>

}
