/*
 * Lists the kinds of client the program distinguishes, eight constants in all.
 */
package unnamed

enum class ClientType {
    BROKER_CLIENT, IS_CLIENT, SIMPLE_CLIENT, OAUTH_CLIENT, TV_BEAT_CLIENT, FFRW, ENTITLEMENT, MOCK_CLIENT
}
