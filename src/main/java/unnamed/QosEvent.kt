/*
 * Defines a closed family of quality-of-service event records for video playback, each carrying
 * the same nine shared context fields plus zero, one or two values specific to that event. Every
 * event class has a primary constructor taking all fields and a secondary constructor that copies
 * the nine shared fields out of a nullable QoSBasicParams and appends the event-specific values.
 * When the source object is null, the safe calls make each shared field null, while the
 * event-specific values are kept as passed. Each class overrides toString to print every field on
 * its own line.
 */
package unnamed

/**
 * Being sealed, QosEvent can only be subclassed in this package and module, so a when over a
 * QosEvent can be exhaustive across the nine nested classes without an else branch; adding a class
 * forces every such when to handle it.
 */
sealed class QosEvent : QosEventParams {
    /**
     * The only member declared on the base class, so code holding a plain QosEvent can read the
     * initial quality without checking which subclass it has; every subclass fills it through an
     * override constructor property.
     */
    abstract val initialQuality: String?

    class VideoPlaybackStartParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val zapTime: Long
    ) : QosEvent() {

        // The raw string is trimmed by trimIndent, which drops the blank first and last lines and
        // the shared leading indent, so the result starts with the class name and puts one field
        // per line; null fields print as the word null, for example offset = null.
        override fun toString(): String =
            """
                QosEvent.VideoPlaybackStartParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    zapTime = $zapTime
                )
            """.trimIndent()

        // Shortcut used when the shared context sits in a QoSBasicParams: each shared field is
        // read through a safe call, so passing null yields an event whose nine shared fields are
        // all null while zapTime still holds the given value.
        constructor(qoSBasicParams: QoSBasicParams?, zapTime: Long) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            zapTime
        )
    }

    /**
     * The only event with no value of its own beyond the shared context, so its two constructors
     * differ only in whether the fields come one by one or from a QoSBasicParams.
     */
    class VideoPlaybackStartReattemptParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?
    ) : QosEvent() {

        /**
         * Same layout as the other toString overrides, minus any event-specific line; its last
         * printed field is networkConnectionType.
         */
        override fun toString(): String =
            """
                QosEvent.VideoPlaybackStartReattemptParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType
                )
            """.trimIndent()

        /**
         * With a null argument every field of the resulting object is null, because this event has
         * no non-null value of its own to carry.
         */
        constructor(qoSBasicParams: QoSBasicParams?) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType
        )
    }

    /**
     * The HTTP response code is a non-null Int, so an event of this type always carries a number
     * even when the shared context is missing.
     */
    class VideoTransportFailedParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val httpResponseCode: Int
    ) : QosEvent() {

        /**
         * Prints httpResponseCode as the last line, after the nine shared fields in their declared
         * order.
         */
        override fun toString(): String =
            """
                QosEvent.VideoTransportFailedParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    httpResponseCode = $httpResponseCode
                )
            """.trimIndent()

        /**
         * The code passed here is stored as given; no range check is applied to it.
         */
        constructor(qoSBasicParams: QoSBasicParams?, httpResponseCode: Int) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            httpResponseCode
        )
    }

    /**
     * Shares its field list with VideoPlaybackFailedReattemptParams; only the class name tells the
     * two apart, so callers and a when over QosEvent must match on the type rather than on the
     * fields.
     */
    class VideoPlaybackFailedParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val errorCode: Int
    ) : QosEvent() {

        /**
         * The class name printed on the first line is the only thing that separates this output
         * from that of the reattempt variant with the same values.
         */
        override fun toString(): String =
            """
                QosEvent.VideoPlaybackFailedParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    errorCode = $errorCode
                )
            """.trimIndent()

        /**
         * Copies the shared context and keeps errorCode unchanged; a null QoSBasicParams leaves
         * errorCode as the sole non-null field.
         */
        constructor(qoSBasicParams: QoSBasicParams?, errorCode: Int) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            errorCode
        )
    }

    /**
     * Same fields as VideoPlaybackFailedParams, kept as a separate type so a reattempt can be
     * matched apart from a first failure.
     */
    class VideoPlaybackFailedReattemptParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val errorCode: Int
    ) : QosEvent() {

        /**
         * Output matches VideoPlaybackFailedParams line for line except the class name on the
         * first line.
         */
        override fun toString(): String =
            """
                QosEvent.VideoPlaybackFailedReattemptParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    errorCode = $errorCode
                )
            """.trimIndent()

        /**
         * Mirrors the secondary constructor of VideoPlaybackFailedParams, argument for argument.
         */
        constructor(qoSBasicParams: QoSBasicParams?, errorCode: Int) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            errorCode
        )
    }

    /**
     * The only event with two values of its own, an error code and an HTTP response code, both
     * non-null Ints, so each DrmErrorParams holds two numbers after the shared context.
     */
    class DrmErrorParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val errorCode: Int,
        val httpResponseCode: Int
        ) : QosEvent() {

        /**
         * Prints errorCode before httpResponseCode, matching their order in the primary
         * constructor.
         */
        override fun toString(): String =
            """
                QosEvent.DrmErrorParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    errorCode = $errorCode,
                    httpResponseCode = $httpResponseCode
                )
            """.trimIndent()

        /**
         * The two Int arguments have the same type, so swapping them compiles without error; the
         * first is stored as errorCode and the second as httpResponseCode.
         */
        constructor(qoSBasicParams: QoSBasicParams?, errorCode: Int, httpResponseCode: Int) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            errorCode,
            httpResponseCode
        )

    }

    /**
     * Carries the bitrate in effect when the event was built as a non-null Int, on top of the
     * shared context.
     */
    class BitRateChangedParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val currentBitrate: Int
    ) : QosEvent() {

        /**
         * The opening quotes sit at a different indent than in the other overrides, but trimIndent
         * measures only the non-blank lines, so the printed text has the same shape as the rest.
         */
        override fun toString(): String =
        """
                QosEvent.BitRateChangedParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    currentBitrate = $currentBitrate
                )
            """.trimIndent()

        /**
         * Stores currentBitrate as passed, with no check on its sign or size.
         */
        constructor(qoSBasicParams: QoSBasicParams?, currentBitrate: Int) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            currentBitrate
        )
    }

    /**
     * Holds a MandarinaInfo2 as its event-specific value; the property is non-null, so every
     * instance carries one even when the shared fields are null.
     */
    class MandarinaResponseParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,

        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val mandarinaInfo: MandarinaInfo2
    ) : QosEvent() {

        /**
         * The mandarinaInfo line shows whatever that object's own toString returns, which may
         * itself span several lines inside this output.
         */
        override fun toString(): String =
        """
                QosEvent.MandarinaResponseParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    mandarinaInfo = $mandarinaInfo
                )
            """.trimIndent()

        /**
         * Copies the shared context through safe calls; mandarinaInfo is required and passed
         * through unchanged.
         */
        constructor(qoSBasicParams: QoSBasicParams?, mandarinaInfo: MandarinaInfo2) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            mandarinaInfo
        )
    }

    /**
     * Adds one Boolean, isBufferEmpty, to the shared context; it cannot be null, so each
     * rebuffering event states either true or false.
     */
    class RebufferingParams(
        val publishingPoint: String?,
        val offset: Long?,
        val playbackType: StreamType?,
        override val initialQuality: String?,
        val serverId: String?,
        val playerName: String?,
        val playerVersion: String?,
        val protocolIdentifier: String?,
        val networkConnectionType: String?,

        val isBufferEmpty: Boolean
    ) : QosEvent() {

        /**
         * Prints isBufferEmpty as true or false on the last line.
         */
        override fun toString(): String =
            """
                QosEvent.RebufferingParams(
                    publishingPoint = $publishingPoint,
                    offset = $offset,
                    playbackType = $playbackType,
                    initialQuality = $initialQuality,
                    serverId = $serverId,
                    playerName = $playerName,
                    playerVersion = $playerVersion,
                    protocolIdentifier = $protocolIdentifier,
                    networkConnectionType = $networkConnectionType,
                    isBufferEmpty = $isBufferEmpty
                )
            """.trimIndent()

        /**
         * Last of the nine secondary constructors, all built on the same pattern, so a new shared
         * field must be added to each primary constructor, toString and secondary constructor
         * alike.
         */
        constructor(qoSBasicParams: QoSBasicParams?, isBufferEmpty: Boolean) : this(
            qoSBasicParams?.publishingPoint,
            qoSBasicParams?.offset,
            qoSBasicParams?.playbackType,
            qoSBasicParams?.initialQuality,
            qoSBasicParams?.serverId,
            qoSBasicParams?.playerName,
            qoSBasicParams?.playerVersion,
            qoSBasicParams?.protocolIdentifier,
            qoSBasicParams?.networkConnectionType,
            isBufferEmpty
        )
    }
}
