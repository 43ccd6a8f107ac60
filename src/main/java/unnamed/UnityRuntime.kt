/*
 * Holds a volatile version string that isUnityRuntime checks for the "Unity." prefix; a null
 * string gives false.
 */
package unnamed

object UnityRuntime {

    @JvmStatic
    @Volatile
    var unityVersion: String? = null

    @JvmStatic
    fun isUnityRuntime(): Boolean {
        return unityVersion?.startsWith("Unity.") == true
    }
}
