/*
 * Builds icon resource names from navigation keys and picks a title for a navigation entry.
 */
package unnamed

object IconNavNames {

    /**
     * Lowercases the key, then capitalises its first letter, so "HOME" gives "iconNavHomeActive".
     */
    fun String.toActiveIconNav(): String {
        return "iconNav${this.lowercase().replaceFirstChar { it.uppercase() }}Active"
    }

    fun String.toIconNav(): String {
        return "iconNav${this.lowercase().replaceFirstChar { it.uppercase() }}"
    }

    fun Long.toIconNavTitle(title: String): String {
        // Zero treats title as a text key to look up; any other value returns title as given.
        return if (this == 0L) StringResources.getTextFor(title) else title
    }
}
