package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The UI texts of the selected language, read from the downloaded i18n file (a JavaScript file
 * holding one JSON object of key → text; nested objects give "parent.child" keys). The instance
 * in use is UcApplication's user session; the static methods look a key up there and return the
 * key itself when it has no text.
 */
public class StringResources {

    private final Map<String, String> texts = new HashMap<>();

    public StringResources(String languageData) {
        if (languageData == null) {
            return;
        }
        int start = languageData.indexOf('{');
        int end = languageData.lastIndexOf('}');
        if (start < 0 || end <= start) {
            return;
        }
        try {
            JsonElement root = JsonParser.parseString(languageData.substring(start, end + 1));
            if (root.isJsonObject()) {
                collect("", root.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            Logger4.error("StringResources", "Cannot parse language data: " + e.getMessage());
        }
    }

    private void collect(String prefix, JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            String key = prefix + entry.getKey();
            if (value.isJsonObject()) {
                collect(key + ".", value.getAsJsonObject());
            } else if (value.isJsonPrimitive()) {
                texts.put(key, value.getAsString());
            }
        }
    }

    /** The text of the key in this language, or null. */
    public String getValue(String key) {
        return texts.get(key);
    }

    public static String getString(String key) {
        if (key == null) {
            return "";
        }
        StringResources session = UcApplication.getInstance().getUserSession();
        String text = session != null ? session.getValue(key) : null;
        return TextUtils.isEmpty(text) ? key : text;
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getTextFor(String key) {
        return getString(key);
    }

    public static String getText(String key) {
        return getString(key);
    }

    public static String localize(String key) {
        return getString(key);
    }

    public static String translate(String key) {
        return getString(key);
    }

    public static String getLocalizedString(String key) {
        return getString(key);
    }

    public static String getTranslation(String key) {
        return getString(key);
    }

    public static void applyText(TextView view, String key) {
        if (view != null) {
            view.setText(getString(key));
        }
    }
}
