/*
 * Declares two getters: one returns a Classifier, the other an AbstractTypeKey2.
 */
package unnamed

interface DataSourceProvider {
    fun getAccount(): Classifier

    fun getPreferences(): AbstractTypeKey2
}
