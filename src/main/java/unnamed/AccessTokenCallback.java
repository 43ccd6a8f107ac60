package unnamed;

/**
 * Result of an access-token refresh (TokenManager): a new token, or failure; a 5xx or no
 * response means passive mode, an expired refresh token and an invalid profile are reported
 * apart.
 */
public interface AccessTokenCallback {

    void onSuccess();

    void onFailure();

    default void onPassiveMode() {
    }

    default void onRefreshTokenExpired() {
    }

    default void onProfileInvalid() {
    }
}
