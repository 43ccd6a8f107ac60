/*
 * Accepts application/json, or any application/ subtype ending in +json once parameters are
 * stripped. For example, application/vnd.api+json;charset=utf-8 matches.
 */
package unnamed

/**
 * Matches JSON content types.
 */
internal object JsonContentTypeMatcher : ContentTypeFilter {
    override fun matches(contentType: ContentType): Boolean {
        if (contentType.match(ContentType.Application.Json)) return true

        val mediaType = contentType.withoutParameters().toString()
        if (mediaType.startsWith("application/") && mediaType.endsWith("+json")) {
            return true
        }

        return false
    }
}
