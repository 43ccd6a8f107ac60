package unnamed

/** A row of `drm_channel_pre_auth_token_cache`: the DRM pre-auth token of a channel. */
class PreAuthToken(val channelId: Long, val token: String?)
