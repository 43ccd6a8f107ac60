/*
 * Holds only a message string for a subscription-expired event.
 */
package com.uc.android.model.eventbus

class SubscriptionExpiredEvent(val message: String)
