/*
 * Declares typed reads, reads with defaults, writes and removal over string keys. The one-argument
 * getters have default bodies that forward to the matching read method, so an implementation
 * supplies only the abstract members.
 */
package unnamed

/**
 * Key-value settings storage (one preferences file); see [SharedPreferencesStore].
 */
interface KeyValueStore {
    fun readString(key: String?): String

    fun readLong(key: String?): Long
    fun readInt(key: String?): Int
    fun readBoolean(key: String?): Boolean
    fun getAll(): Map<String, *>
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean
    fun getInt(key: String?, defaultValue: Int): Int
    fun getLong(key: String?, defaultValue: Long): Long
    fun remove(key: String?)
    fun putInt(key: String?, value: Int)
    fun putLong(key: String?, value: Long)
    fun putBoolean(key: String?, value: Boolean)
    fun putString(key: String?, value: String?)

    /** The stored string; "" when the key is missing (like readString). */
    fun getString(key: String?): String = readString(key)
    /**
     * Forwards to readBoolean, so the result for a missing key is whatever the implementation's
     * readBoolean returns.
     */
    fun getBoolean(key: String?): Boolean = readBoolean(key)
    fun getLong(key: String?): Long = readLong(key)
    fun getInt(key: String?): Int = readInt(key)
}
