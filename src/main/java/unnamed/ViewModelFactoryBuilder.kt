/*
 * Collects ViewModel initializers, one per added class, and turns them into a single
 * ViewModelFactory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }
    /**
     * toTypedArray copies the list into a new array, so initializers added after build do not
     * reach a factory that was already built.
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactory(
        initializers = *initializers.toTypedArray(),
    )
}
