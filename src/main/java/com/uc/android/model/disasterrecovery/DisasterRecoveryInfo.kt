package com.uc.android.model.disasterrecovery

import com.google.gson.annotations.SerializedName

/**
 * Model to check if the disaster recovery is active or not for the current user.
 *
 * @param disasterRecoveryEnabled true if disaster recovery is enabled
 */
data class DisasterRecoveryInfo(

    @SerializedName("disaster_recovery_enabled")
    val disasterRecoveryEnabled: Boolean = false
)
