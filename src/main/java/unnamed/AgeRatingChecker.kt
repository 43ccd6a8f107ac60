package unnamed

import android.app.Activity

/**
 * Lets an age-rated VOD asset play only above the profile's age limit with the parental PIN;
 * without a PIN set up, the content-locked message is shown instead.
 */
class AgeRatingChecker {
    fun checkRating(ageRating: String?, activity: Activity, onAllowed: () -> Unit) {
        if (ageRating == null || !Navigator.isAgeRatingRestricted(ageRating)) {
            onAllowed()
            return
        }
        if (!ParentalPin.isSet()) {
            Navigator.showContentLockedDialog(activity)
            return
        }
        DialogHelper.showPinDialog(activity, object : OnDialogConfirmListener {
            override fun onSuccess() {
                onAllowed()
            }

            override fun onFailure() {
                Navigator.showContentLockedDialog(activity)
            }
        })
    }
}
