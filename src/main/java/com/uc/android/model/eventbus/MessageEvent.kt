package com.uc.android.model.eventbus

/**
 * A player message for the screen to show (posted on the event bus, sometimes sticky).
 */
class MessageEvent(val message: String?, val title: String?)
