package unnamed

/**
 * Analytics vendors whose use the user consents to (OneTrust consent groups).
 */
object VendorList {
    enum class Vendor(val id: String) {
        FACEBOOK("facebook"), YAHOO("yahoo"), GOOGLE("google"), CONTENT_WISE("contentwise");

        private var accepted = false

        fun isAccepted(): Boolean = accepted

        fun setAccepted(accepted: Boolean) {
            this.accepted = accepted
        }
    }
}
