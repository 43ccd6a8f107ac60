/*
 * Exposes the boolean that Gson reads from the JSON key valid as isValid.
 */
package com.uc.android.model

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @field:SerializedName("valid")
    val isValid: Boolean
)
