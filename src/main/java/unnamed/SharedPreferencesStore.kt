/*
 * Maps KeyValueStore reads and writes onto one SharedPreferences instance. The read methods fall
 * back to fixed defaults (empty string, 0, 0L, false), while the get methods take the default from
 * the caller. readLong and readInt go through getLong and getInt, so a subclass overriding those
 * changes both. Each write or remove opens its own editor and calls apply, which updates memory at
 * once and writes to disk asynchronously.
 */
package unnamed

import android.content.SharedPreferences

/**
 * A straightforward implementation of a [KeyValueStore] targeting Android
 * native [SharedPreferences].
 */
internal open class SharedPreferencesStore(private val preferences: SharedPreferences) :
    KeyValueStore {

    /**
     * The elvis operator makes the result non-null even though the platform call is typed as
     * nullable.
     */
    override fun readString(key: String?): String {
        return preferences.getString(key, "") ?: ""
    }

    override fun readLong(key: String?): Long {
        return getLong(key, 0L)
    }

    override fun readInt(key: String?): Int {
        return getInt(key, 0)
    }

    override fun readBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    override fun getAll(): Map<String, *> {
        return preferences.all
    }

    override fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getInt(s: String?, defaultValue: Int): Int {
        return preferences.getInt(s, defaultValue)
    }

    override fun getLong(s: String?, defaultValue: Long): Long {
        return preferences.getLong(s, defaultValue)
    }

    // Fails with a NullPointerException on a null key before anything is written.
    fun requireKey(key: String?) {
        key!!
    }

    /**
     * Unlike the put methods, this takes a null key without the requireKey check.
     */
    override fun remove(key: String?) {
        preferences.edit().remove(key).apply()
    }

    override fun putInt(key: String?, value: Int) {
        requireKey(key)
        preferences.edit().putInt(key, value).apply()
    }

    override fun putLong(key: String?, value: Long) {
        requireKey(key)
        preferences.edit().putLong(key, value).apply()
    }

    override fun putBoolean(key: String?, value: Boolean) {
        requireKey(key)
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putString(key: String?, value: String?) {
        requireKey(key)
        preferences.edit().putString(key, value).apply()
    }
}
