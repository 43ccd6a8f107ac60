/*
 * Formats an event's length as whole minutes and its first three genre names as a comma-separated
 * list. Both formats are also available as extension functions on the event.
 */
package unnamed

import com.uc.android.model.guide.DetailedTvChannelEvent

fun DetailedTvChannelEvent.getDuration(): String {
    return formatDuration(this)
}

fun DetailedTvChannelEvent.getGenreText(): String {
    return formatGenres(this)
}

fun formatDuration(event: DetailedTvChannelEvent): String {
    val durationMs = event.endTimeLong - event.startTimeLong
    // Seconds are dropped and hours wrap modulo 24. For example, 25 h 30 min (91,800,000 ms) gives
    // 1 h and 30 min, so the result is "90 min".
    val minutes = ((durationMs / (1000 * 60)) % 60).toInt()
    val hours = ((durationMs / (1000 * 60 * 60)) % 24).toInt()
    val totalMinutes = hours * 60 + minutes
    return "$totalMinutes min"
}

fun formatGenres(event: DetailedTvChannelEvent): String {
    val genresBuilder = StringBuilder()
    // A null genre list gives an empty string, and any genres after the third are dropped.
    event.genres?.take(3)?.forEach { genre ->
        if (genresBuilder.isNotEmpty()) {
            genresBuilder.append(", ")
        }
        genresBuilder.append(genre.getName())
    }
    return genresBuilder.toString()
}
