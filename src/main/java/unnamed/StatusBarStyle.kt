package unnamed

/**
 * How a screen shows the status bar; value is what [StatusBarController.apply] takes.
 * DEFAULT: transparent bar drawn over the screen's content, light icons.
 */
enum class StatusBarStyle(val value: Int) {
    DEFAULT(0)
}
