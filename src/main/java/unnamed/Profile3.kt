/*
 * Serializable record of one stream profile: identifiers, frame height and width, and video and
 * audio bitrates, under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

    @Serializable
    @SerialName("cloud.united.mango.driver.mandarina.parameters.Profile")
    public data class Profile(
        val id: Int,
        val name: String,
        val coreStreamId: String,
        val height: Int,
        val width: Int,
        val videoBitrate: Int,
        val audioBitrate: Int) {

        /**
         * Lists every property in declaration order.
         */
        override fun toString(): String =
            "Profile(id=$id, name=$name, coreStreamId=$coreStreamId, height=$height, width=$width, videoBitrate=$videoBitrate, audioBitrate=$audioBitrate)"
    }
