package unnamed

import com.uc.android.model.user.Pin

/**
 * The household (parental) PIN counts as set once one is stored locally.
 */
object ParentalPin {
    @JvmStatic
    fun isSet(): Boolean = !Pin.getHouseholdPin().isNullOrEmpty()
}
