/*
 * Builds three Options values once, on first use of the object: two defaults from createDefault,
 * and one made by createFallback from fallbackOptions.
 */
package unnamed

object OptionsHolder {

    val defaultOptions = OptionsFactory.createDefault()

    @JvmStatic
    val fallbackOptions: Options = OptionsFactory.createDefault()

    val derivedOptions = OptionsFactory.createFallback(fallbackOptions)

}
