package unnamed

/**
 * The start of a phone number in the selected brand's country: "+", the country calling code and
 * the brand's mobile network prefix.
 */
object PhonePrefixResolver {

    @JvmStatic
    fun resolve(countryCode: Int?, mobilePrefix: Int?): String {
        if (countryCode == null) return "+"
        return "+" + countryCode + (mobilePrefix?.toString() ?: "")
    }
}
