/*
 * Singleton holding an xi typed over ReflectiveTarget classes and nullable Methods, plus a Bundle
 * parameter-type array.
 */
package unnamed

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

object ReflectionCache {
    val cache = xi<KClass<out ReflectiveTarget>, Method?>()
    val BUNDLE_PARAM_TYPES: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
}
