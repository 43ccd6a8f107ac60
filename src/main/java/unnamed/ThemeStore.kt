/*
 * Loads theme definitions and remembers which theme a profile selected. Theme JSON comes from
 * saved profile storage when present; otherwise it is read from bundled assets by readAsset. It is
 * then parsed with ParseUtil. The chosen theme identifier and checkbox id are kept as strings
 * under fixed keys in the profile key-value store, and saveProfileTheme writes them to the store
 * for a given profile id instead.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.uc.android.model.profile.Profile
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.theme.UcTheme
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ThemeStore {
    
    /**
     * 从资源文件加载通用主题
     */
    fun loadCommonTheme(): UcTheme? {
        return ParseUtil.parseObject(readAsset(UcApplication.getInstance(), "theme/commonTheme.json"), UcTheme::class.java)
    }

    /**
     * 根据通用主题和选中框ID创建主题状态
     */
    fun createProfileTheme(): ThemeHolder {
        val commonTheme = loadCommonTheme()
        val profile = ThemeHolder()
        // If the common theme asset is missing or fails to parse, an unthemed holder is returned
        // and the saved checkbox id is never read.
        if (commonTheme != null) {
            val profileStore: KeyValueStore = EonDataController.getProfileStore()
            val settingsBean = profileStore.readString("selected_theme_checkbox_id")
            profile.setTheme(commonTheme, settingsBean)
        }
        return profile
    }

    /**
     * 加载儿童主题
     */
    fun loadKidsThemes(): ThemesData? {
        var kidsTheme: String? = ProfileStorage.readString(ProfileStorage.StorageFile.THEMES_KIDS)
        // Stored themes take precedence. A null or empty stored string falls back to the bundled
        // kids asset.
        if (TextUtils.isEmpty(kidsTheme)) {
            kidsTheme = readAsset(UcApplication.getInstance(), "theme/kidsTheme.json")
        }
        return ParseUtil.parseObject(kidsTheme ?: "", ThemesData::class.java)
    }

    /**
     * 获取选中主题的选中框ID
     */
    fun getSelectedCheckboxId(): String? {
        return EonDataController.getProfileStore().readString("selected_theme_checkbox_id")
    }

    /**
     * 设置选中主题的选中框ID
     */
    fun setSelectedCheckboxId(identifier: String) {
        EonDataController.getProfileStore().putString("selected_theme_checkbox_id", identifier)
    }

    /**
     * 获取选中主题的Identifier
     */
    fun getSelectedIdentifier(): String? {
        return EonDataController.getProfileStore().readString("selected_theme_identifier")
    }

    /**
     * 设置选中主题的Identifier
     */
    fun setSelectedIdentifier(identifier: String) {
        EonDataController.getProfileStore().putString("selected_theme_identifier", identifier)
    }

    /**
     * 加载移动端主题
     */
    fun loadMobileThemes(): ThemesData? {
        var value: String? = ProfileStorage.readString(ProfileStorage.StorageFile.THEMES)
        // Uses the same fallback as loadKidsThemes, but with the mobile asset.
        if (TextUtils.isEmpty(value)) {
            value = readAsset(UcApplication.getInstance(), "theme/mobileThemes.json")
        }
        return ParseUtil.parseObject(value ?: "", ThemesData::class.java)
    }

    /**
     * 读取ASSET文件
     *
     * @param applicationContext  Context
     * @param fileName 文件路径
     * @return 读出的文件字符串
     */
    fun readAsset(applicationContext: Context, fileName: String): String {
        // Any IOException, such as a missing asset, is printed, and this initial value is returned
        // instead of throwing.
        var result = ""
        try {
            val isr = InputStreamReader(applicationContext.assets.open(fileName), Charsets.UTF_8)
            val br = BufferedReader(isr)
            // use closes the reader, and with it the asset stream, even if readText throws.
            result = br.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    fun saveProfileTheme(profile: Profile?, themeIdentifier: String, checkboxId: String) {
        if (profile != null) {
            // Writes to the store created for this profile's id, not the profile store read by
            // getSelectedIdentifier. A null profile saves nothing.
            EonDataController.createStore(profile.id).putString("selected_theme_identifier", themeIdentifier)
            EonDataController.createStore(profile.id).putString("selected_theme_checkbox_id", checkboxId)
        }
    }

    companion object
}
