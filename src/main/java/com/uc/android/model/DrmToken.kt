package com.uc.android.model

import unnamed.PropertyName

data class DrmToken(
    @field:PropertyName(value = "token", alternate = ["drm_token"])
    val token: String
)
