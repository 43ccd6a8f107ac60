/*
 * Gives UrlBuilder's companion a fixed local origin string.
 */
package unnamed

fun UrlBuilder.Companion.origin(): String = "http://localhost"
