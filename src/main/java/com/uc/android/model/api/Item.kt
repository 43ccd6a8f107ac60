/*
 * Holds one catalogue entry (title, images, year, categories, watch and download state) and lets
 * it travel between Android components as a Parcel or through Java serialization. Most fields are
 * nullable, and the public getters and derived properties replace a missing value with 0, an empty
 * string or an empty list. writeToParcel and Creator.createFromParcel must read and write the same
 * fields in the same order. Nullable numbers, booleans and lists each go out behind an int flag: 0
 * means null and 1 means a value follows.
 */
package com.uc.android.model.api

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.vod.Action
import com.uc.android.model.vod.RefType
import com.uc.android.model.vod.VodAssetRating
import unnamed.Downloads.DownloadState
import unnamed.VodInfoFormatter
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Creator passes values to this constructor by position, so the parameter order is also the parcel
 * read order and must not be rearranged on its own.
 */
data class Item(
    private var id: Long? = 0L,
    private var title: String? = "",

    private var images: List<Picture>? = ArrayList(),

    private var year: Int? = 0,
    private var description: String? = "",
    private var genreId: Long? = 0L,
    private var categoryId: Long? = 0L,
    private var externalId: Long? = 0L,
    private val actions: List<Action>? = ArrayList(),
    private var dateAdded: String? = "",
    private var categoryIds: List<Long>? = ArrayList(),
    var externalApplicationId: String? = "",
    var appIdentifier: String? = "",
    var shortDescription: String? = "",
    var type: String? = "",
    var descriptionColor: String? = "",
    var bannerButtonText: String? = "",
    var watchProgress: Int? = 0,
    var duration: Int? = 0,
    var watched: Boolean? = false,
    var ctw: Boolean? = false,
    var subscribed: Boolean? = false,
    var episodeNumber: Int? = 0,
    var seasonNumber: Int? = 0,
    var assetRatings: List<VodAssetRating?>? = ArrayList(),
    val seriesTitle: String? = "",
    val downloadProgress: Float? = null,
    val downloadState: DownloadState = DownloadState.NA
) : Parcelable, ItemInterface, Serializable {
    companion object {
        /**
         * Output pattern keeps a trailing dot, so 5 March 2021 shows as "05.03.2021.".
         */
        private const val LOCAL_DATE_FORMAT_PATTERN = "dd.MM.yyyy."
        /**
         * Input pattern for dateAdded, for example "2021-03-05T10:00:00.000+0000"; Z matches a
         * numeric offset such as +0000.
         */
        private const val IS_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /**
         * Changing this value makes Java deserialization reject instances that were serialized
         * with the old value.
         */
        private const val serialVersionUID = 212019L

        @JvmField val CREATOR: Parcelable.Creator<Item> = Creator()
    }

    /**
     * Every field except id keeps its default value.
     */
    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Returns 0 when id is null.
     */
    override fun getId(): Long {
        return this.id ?: 0
    }
    override fun getTitle(): String {
        return this.title ?: ""
    }
    /**
     * When images is null, returns a new empty list each time without storing it.
     */
    override fun getImages(): List<Picture> {
        return this.images ?: ArrayList<Picture>()
    }

    /**
     * These setters replace the values that the getters above return.
     */
    override fun setId(vod: Long) {
        this.id = vod
    }
    override fun setImages(images: List<Picture>) {
        this.images = images
    }
    override fun setTitle(title: String) {
        this.title = title
    }


    /**
     * Computed once on first access. If dateAdded is null or does not match the input pattern, the
     * result is "". The printed day follows the device's default time zone, so an instant near
     * midnight can show a neighbouring date.
     */
    val displayDate by lazy {
        runCatching {
            val formatLocal =
                SimpleDateFormat(LOCAL_DATE_FORMAT_PATTERN, Locale.getDefault())
            val format =
                SimpleDateFormat(IS_DATE_FORMAT_PATTERN, Locale.getDefault())
            val date = format.parse(dateAdded!!)
            formatLocal.format(date!!)
        }.getOrDefault("")
    }

    /**
     * Gets the content categoryId.
     *
     * @return the content categoryId
     */
    val categoryIdentifier: Long
        get() = categoryId ?: 0

    /**
     * Gets the external identifier.
     *
     * @return the external identifier
     */
    val externalIdentifier: Long
        get() = externalId ?: 0

    /**
     * Returns "" when description is null.
     */
    val fullDescription: String
        get() = description ?: ""

    /**
     * Get content genreId.
     *
     * @return the content genreId
     */
    val genreIdentifier: Long
        get() = genreId ?: 0

    /**
     * Takes the first action whose refType is PAGE. The result is null when there is no such
     * action or when its refId is missing or not numeric, for example "abc".
     */
    val pageActionIfAvailable: Long?
        get() = actions?.firstOrNull { it.refType == RefType.PAGE }?.refId?.toLongOrNull()

    /**
     * Null, 0 and negative years all give "", so callers can skip the label.
     */
    val yearString: String
        get() = when ((year ?: 0) > 0) {
            true -> year.toString()
            else -> ""
        }

    /**
     * Returns the watched share as a whole percent. For example, 1800 watched of 3600 gives 50.
     * The result is not clamped to 100.
     */
    fun calculateProgress(): Int {
        val timeWatched: Int = watchProgress ?: 0
        // A null or zero duration becomes 1, which avoids division by zero. In that case, a
        // watchProgress of 5 gives 500.
        val duration: Int = duration?.takeIf { it != 0 } ?: 1
        return (timeWatched * 100f / duration).roundToInt()
    }

    /**
     * True only when categoryIds contains the episode category id; a null list gives false.
     */
    fun isEpisode(): Boolean {
        return categoryIds?.contains(VodInfoFormatter.ContentType.EPISODE.id) ?: false
    }

    fun isSeries(): Boolean {
        return categoryIds?.contains(VodInfoFormatter.ContentType.SERIES.id) ?: false
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The check above ensures id is not null here, so the fallback 0 is never written.
            out.writeLong(this.id ?: 0)
        }
        // Strings are written without a flag, because writeString and readString carry null on
        // their own.
        out.writeString(this.title)
        if (this.images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list size comes before its elements so the reader knows how many to read.
            out.writeInt(images?.size ?: 0)
            // writeParcelable records each element's class name with it, so the reader can rebuild
            // Picture without knowing the type ahead of time.
            this.images?.forEach { out.writeParcelable(it, flags) }
        }
        if (this.year == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.year ?: 0)
        }
        out.writeString(this.description)
        if (this.genreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.genreId ?: 0)
        }
        if (this.categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.categoryId ?: 0)
        }
        if (this.externalId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.externalId ?: 0)
        }
        if (this.actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actions?.size ?: 0)
            // Actions are written through their own writeToParcel, with no class name, so the
            // reader must rebuild them with Action.CREATOR directly.
            this.actions?.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(this.dateAdded)
        if (this.categoryIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryIds?.size ?: 0)
            this.categoryIds?.forEach {
                // Any element of categoryIds that is null is written as 0, so after a round trip
                // it reads back as 0, not null.
                out.writeLong(it ?: 0)
            }
        }
        out.writeString(this.externalApplicationId)
        out.writeString(this.appIdentifier)
        out.writeString(this.shortDescription)
        out.writeString(this.type)
        out.writeString(this.descriptionColor)
        out.writeString(this.bannerButtonText)
        if (this.watchProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.watchProgress ?: 0)
        }
        if (this.duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.duration ?: 0)
        }
        if (this.watched == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Each boolean takes two ints: the null flag, then 1 for true or 0 for false.
            out.writeInt(if (this.watched == true) 1 else 0)
        }
        if (this.ctw == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.ctw == true) 1 else 0)
        }
        if (this.subscribed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.subscribed == true) 1 else 0)
        }
        if (this.episodeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.episodeNumber ?: 0)
        }
        if (this.seasonNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.seasonNumber ?: 0)
        }
        if (this.assetRatings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assetRatings?.size ?: 0)
            // Null entries are allowed here, because writeParcelable records a null element and
            // readParcelable returns it as null.
            this.assetRatings?.forEach { out.writeParcelable(it, flags) }
        }
        out.writeString(this.seriesTitle)
        if (this.downloadProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(this.downloadProgress)
        }
        // The enum is stored by constant name, and the reader restores it with valueOf. An unknown
        // name throws IllegalArgumentException.
        out.writeString(this.downloadState.name)
    }

    class Creator : Parcelable.Creator<Item> {
        /**
         * Kotlin evaluates the arguments from left to right, so each argument consumes the next
         * values exactly as writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The count is read first, then exactly that many elements, matching the size
                    // written before the list.
                    val imagesSize = parcel.readInt()
                    ArrayList<Picture>(imagesSize).apply {
                        for (i in 0 until imagesSize) {
                            // Item's class loader is used to resolve the class name stored with
                            // each Picture.
                            add(parcel.readParcelable(Item::class.java.classLoader))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    val actionsSize = parcel.readInt()
                    ArrayList<Action>(actionsSize).apply {
                        for (i in 0 until actionsSize) {
                            // Action.CREATOR is used because actions were written without a class
                            // name.
                            add(Action.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val categoryIdsSize = parcel.readInt()
                    ArrayList<Long>(categoryIdsSize).apply {
                        for (i in 0 until categoryIdsSize) {
                            add(parcel.readLong())
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val assetRatingsSize = parcel.readInt()
                    ArrayList<VodAssetRating?>(assetRatingsSize).apply {
                        for (i in 0 until assetRatingsSize) {
                            // Elements that were written as null come back as null entries in the
                            // list.
                            add(parcel.readParcelable(Item::class.java.classLoader))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                DownloadState.valueOf(parcel.readString())
            )
        }
        /**
         * Returns an array of nulls of the requested size, which the Parcelable framework later
         * fills.
         */
        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }
}
