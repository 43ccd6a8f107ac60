/*
 * Carries one boolean test flag as an immutable data class value.
 */
package com.uc.android.model

data class BrokerTestHeaderResponse(
    public val test: Boolean
)
