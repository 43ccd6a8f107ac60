package com.uc.android.model.update

import com.google.gson.annotations.SerializedName

/**
 * This wrapper's forcedUpdate is declared non-null and is read from the "android" key.
 */
data class ForcedUpdateResponse(@field:SerializedName("android") val forcedUpdate: ForcedUpdate)
