/*
 * Wraps a list of BasicTvChannelEvent items as one content value.
 */
package com.uc.android.model.NewApi.GuidePage

data class EventsContent (
    val content: List<BasicTvChannelEvent>
)
