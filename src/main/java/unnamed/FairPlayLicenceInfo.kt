/*
 * Serializable pair of certificate and licence URLs with value equality, matching hashing and a
 * readable string form.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class FairPlayLicenceInfo(
    val certificateUrl: String,
    val licenceUrl: String,
) {
    companion object;

    override fun hashCode(): Int {
        // Mixes both URL hashes with the usual factor of 31, so objects that compare equal also
        // hash equal.
        return certificateUrl.hashCode() * 31 + licenceUrl.hashCode()
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FairPlayLicenceInfo -> false
        certificateUrl != other.certificateUrl -> false
        licenceUrl != other.licenceUrl -> false
        else -> true
    }

    override fun toString(): String {
        return "FairPlayLicenceInfo(certificateUrl=$certificateUrl, licenceUrl=$licenceUrl)"
    }

}
