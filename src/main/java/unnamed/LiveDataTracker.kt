package unnamed

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Keeps the `LiveData` instances of a database, compared by identity.
 */
class LiveDataTracker(private val database: AppDatabase) {

    private val activeLiveData: Set<LiveData<*>>

    init {
        // Identity map: two LiveData that are equal by equals() still count as separate entries.
        activeLiveData = Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())
    }

}
