/*
 * Holds stream query parameters as properties delegated to a ParamStore under short keys. It can
 * build a query buffer in two ways. The plain way copies every stored entry. The signed way signs
 * the extra parameters with a key derived from the password and an IV, then writes only the fixed
 * parameters plus the signature and IV.
 */
package unnamed

class StreamQueryParameters {
    private val params = ParamStore()

    var serviceProvider: String by params.required("sp")
    var username: String by params.required("u")
    var responseLanguage: String by params.required("lang")

    var password: String by params.optional("p")
    var connectionType: String by params.optional("conn")
    var deviceId: String by params.optional("device")
    var channelId: String by params.optional("channel")
    var assetId: String by params.optional("asset")
    var initialQuality: String by params.optional("stream")
    var mandarinaServer: String by params.optional("m")

    var sessionId: String by params.required("session")
    var currentTime: String by params.optional("ctime")
    var playerType: String by params.required("player")
    var time: String by params.optional("t")
    var aaEnabled: String by params.optional("aa")
    var adaptive: String by params.optional("adaptive")
    var minBitrate: String by params.optional("minvbr")
    var maxBitrate: String by params.optional("maxvbr")
    var info: String by params.required("info")

    var sig: String by params.optional("sig")


    /**
     * When both maps hold a key, the extraParams value wins, because map plus keeps the right-hand
     * entry.
     */
    fun createQueryBuilderParams() = BufferFactory.createBuffer().apply {
        (params.fixedParams + params.extraParams).forEach { (key, value) ->
            add(key, value)
        }
    }

    fun createQueryBuilderWithSign(
        createInitVector: () -> ByteArray
    ): QueryBuilder {

        val queryBuilderParams = BufferFactory.createBuffer()

        val iv = createInitVector()

        // Serializes the extras in map iteration order; for example, channel=5 and asset=7 become
        // "channel=5;asset=7;". This local shadows the property, hence this.params below.
        val params = this.params.extraParams.entries.joinToString("") { "${it.key}=${it.value};" }

        val aesKey = KeySource.derive(KeySource.defaultKey(), password)
        val sig = Signer.sign(params, aesKey, iv)

        // A null signature is stored as an empty string. Writing into fixedParams makes "a" and
        // "i" persist, so they also appear in later createQueryBuilderParams output, and a
        // repeated call overwrites them.
        this.params.fixedParams["a"] = sig ?: ""
        this.params.fixedParams["i"] = Encoder.encode(iv)

        // Only the fixed parameters go into this buffer; the extras reach it only through the
        // signature.
        this.params.fixedParams.forEach { (k, v) ->
            queryBuilderParams.add(k, v)
        }

        return queryBuilderParams
    }

    /**
     * The password is masked; every other value, including sig, is printed as stored.
     */
    override fun toString() = """
           StreamQueryParameters(
            serviceProvider = $serviceProvider
            username = $username
            responseLanguage = $responseLanguage
            password = ***
            connectionType = $connectionType
            deviceId = $deviceId
            channelId = $channelId
            assetId = $assetId
            initialQuality = $initialQuality
            mandarinaServer = $mandarinaServer
            sessionId = $sessionId
            currentTime = $currentTime
            playerType = $playerType
            time = $time
            aaEnabled = $aaEnabled
            adaptive = $adaptive
            minBitrate = $minBitrate
            maxBitrate = $maxBitrate
            info = $info
            sig = $sig
           ) 
        """.trimIndent()

}
