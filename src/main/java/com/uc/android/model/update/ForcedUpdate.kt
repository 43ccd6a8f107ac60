package com.uc.android.model.update

/**
 * The version numbers are plain Ints and must be present; only currentVersionName may be null.
 */
data class ForcedUpdate(

    /*
        This field says the number of the oldest version that can use the application
     */
    val minVersion: Int,

    /**
     * This field says the number of the newest version that the application offers you
     */
    val currentVersion: Int,

    /**
     * This field says the name of the newest version that the application offers you
     */
    val currentVersionName: String?
)
