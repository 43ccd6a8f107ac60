package unnamed

object IconNavNames {

    fun toActiveIconNav(iconIdentifier: String): String {
        // Only the first letter is raised, so "HOME" gives "iconNavHomeActive".
        return "iconNav${iconIdentifier.lowercase().replaceFirstChar { it.uppercase() }}Active"
    }

    fun toIconNav(iconIdentifier: String): String {
        return "iconNav${iconIdentifier.lowercase().replaceFirstChar { it.uppercase() }}"
    }

    fun localizeTitle(id: Long, title: String): String {
        // Only id 0 looks the title up as a text key.
        return if (id == 0L) StringResources.getTextFor(title) else title
    }
}
