/*
 * Wraps a list of channel events so it gains data-class equality and copy.
 */
package com.uc.android.model.guide

data class EventsContent(val content: List<BasicTvChannelEvent>)
