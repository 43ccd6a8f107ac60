package unnamed

/**
 * Told when the backend rejects the current profile (403 auth_profile_invalid on token refresh).
 */
fun interface ProfileInvalidListener {
    fun onProfileInvalid()
}
