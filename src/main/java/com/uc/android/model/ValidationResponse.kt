package com.uc.android.model

import unnamed.PropertyName

/**
 * The serialized key is valid, while the Kotlin property is isValid.
 */
data class ValidationResponse(
    @field:PropertyName("valid")
    val isValid: Boolean
)
