/*
 * Lists the four connection kinds as plain constants with no extra data.
 */
package unnamed

enum class NetworkType {
    ETHERNET, WI_FI, MOBILE, BROWSER;
}
