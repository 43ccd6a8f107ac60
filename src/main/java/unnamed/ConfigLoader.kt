/*
 * Loads a ConfigData object from a JSON file in external storage, reading it as UTF-8 and parsing
 * it with Gson. loadConfig finds the file through the lazily created FileStorage and passes it to
 * readConfig.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.uc.android.util.config.ConfigData
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class ConfigLoader {

    companion object {
        const val CONFIG_FILENAME = "EonConfig.json"
    }

    val client: FileStorage by lazy { FileStorage() }

    fun loadConfig(): ConfigData {
        return readConfig(client.getExternalFile(CONFIG_FILENAME))
    }

    fun readConfig(file: File): ConfigData {
        try {
            // Both use blocks close the reader and the stream, even when the return leaves from
            // inside them.
            client.openInputStream(file).use { inputStream ->
                InputStreamReader(inputStream, StandardCharsets.UTF_8).use { reader ->
                    return Gson().fromJson(reader, ConfigData::class.java)
                }
            }
        } catch (ioException: IOException) {
            // Failures to open, read or parse the file give an empty ConfigData rather than an
            // exception.
            return ConfigData()
        } catch (nullPointerException: NullPointerException) {
            return ConfigData()
        } catch (jsonParseException: JsonParseException) {
            return ConfigData()
        }
    }

}
