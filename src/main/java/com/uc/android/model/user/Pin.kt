/*
 * Holds an old and new PIN pair, while the companion reads, saves and removes one household PIN
 * under a single key in the default store.
 */
package com.uc.android.model.user

import unnamed.EonDataController

/**
 * This class represents the Pin of the user of the app
 */
class Pin(

    var oldPin: String,
    var newPin: String
) {

    companion object {

        private const val PIN_KEY = "userPin"

        @JvmStatic
        fun getHouseholdPin() : String? {
            return EonDataController.getDefaultStore().getString(PIN_KEY);
        }

        @JvmStatic
        fun removeHouseholdPin() {
            EonDataController.getDefaultStore().remove(PIN_KEY);
        }

        @JvmStatic
        fun saveHouseholdPin(pin: String?) {
            // A null pin is passed to putString unchanged.
            EonDataController.getDefaultStore().putString(PIN_KEY, pin);
        }
    }
}
