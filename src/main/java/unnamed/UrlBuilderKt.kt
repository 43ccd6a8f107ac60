/*
 * Renders a UrlBuilder as text. appendUrl writes the protocol name and then either the file form,
 * the mailto form, or the authority, full path with parameters and fragment. The helpers build
 * each part and convert path strings to and from segment lists.
 */
package unnamed

fun UrlBuilder.appendUrlTo(out: Appendable): Appendable {
    return appendUrl(out)
}

/**
 * Appends file scheme to [out]
 */
internal fun appendFileUrl(out: Appendable, host: String, encodedPath: String) {
    out.append("://")
    out.append(host)
    // Inserts a slash when the path lacks one, so host "h" with path "x" gives "://h/x".
    if (!encodedPath.startsWith('/')) {
        out.append('/')
    }

    out.append(encodedPath)
}

/**
 * Appends mailto scheme to [out]
 */
internal fun appendMailtoUrl(out: Appendable, userInfo: String, host: String) {
    out.append(":")
    out.append(userInfo)
    out.append(host)
}

/**
 * Appends full URL to [out].
 */
internal fun <A : Appendable> UrlBuilder.appendUrl(out: A): A {
    out.append(protocol.name)
    // Only the file and mailto protocols skip the authority, query and fragment.
    when (protocol.name) {
        "file" -> {
            appendFileUrl(out, host, getEncodedPath())
            return out
        }
        "mailto" -> {
            appendMailtoUrl(out, buildEncodedUserAndPassword(), host)
            return out
        }
    }

    out.append("://")
    out.append(buildAuthority())
    UrlUtils.appendUrlFullPath(out, getEncodedPath(), parameters, trailingQuery)

    if (fragment.isNotEmpty()) {
        out.append('#')
        out.append(fragment)
    }

    return out
}

/**
 * Builds URL's authority part
 */
internal fun UrlBuilder.buildAuthority(): String = buildString {
    append(buildEncodedUserAndPassword())
    append(host)
    // The port is written only when it is nonzero and differs from protocol.defaultPort; for
    // example, 8080 adds ":8080".
    if (port != 0 && port != protocol.defaultPort) {
        append(":")
        append(port.toString())
    }
}

/**
 * Builds URL's path part
 */
internal fun UrlBuilder.getEncodedPath() = segments.joinPath()

internal fun UrlBuilder.buildEncodedUserAndPassword() = buildString {
    UrlUtils.appendUserAndPassword(this, encodedUser, encodedPassword)
}

/**
 * Joins path segments into a string
 */
internal fun List<String>.joinPath(): String {
    if (isEmpty()) return ""
    if (size == 1) {
        // A single empty segment becomes "/", and ["", "a"] joins to "/a".
        return first().takeIf { it.isNotEmpty() } ?: "/"
    }

    return this.joinToString("/")
}

/**
 * Replaces encoded path
 */
internal fun UrlBuilder.setEncodedPath(value: String) {
    // "/a/b" splits into ["", "a", "b"], and the leading empty segment restores the slash when
    // joined.
    segments = if (value.isBlank()) emptyList()
    else if (value == "/") UrlPaths.rootPath()
    else value.split('/').toMutableList<String>()
}
