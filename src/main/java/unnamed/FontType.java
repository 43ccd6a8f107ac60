/*
 * Maps each font to its resource id, file path and name, and finds a font by name through
 * fontsByName, falling back to FONT_AZO_REGULAR.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import android.graphics.Typeface;

import com.ug.eon.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant loads its Typeface in its constructor. So all sixteen fonts load the first time
 * any FontType is used, and UcApplication.getInstance() must already be usable at that point.
 */
public enum FontType {
  FONT_AZO_BOLD(R.font.azo_bold, "res/font/azo_bold.otf", "AzoSans-Bold"),
  FONT_AZO_LIGHT(R.font.azo_light, "res/font/azo_light.otf", "AzoSans-Light"),
  FONT_AZO_MEDIUM(R.font.azo_medium, "res/font/azo_medium.otf", "AzoSans-Medium"),
  FONT_AZO_REGULAR(R.font.azo_reg, "res/font/azo_reg.otf", "AzoSans-Regular"),
  FONT_AZO_THIN(R.font.azo_thin, "res/font/azo_thin.otf", "AzoSans-Thin"),
  FONT_PROXIMA_BOLD(R.font.proxima_bold, "res/font/proxima_bold.otf", "ProximaNova-Bold"),
  FONT_PROXIMA_LIGHT(R.font.proxima_light, "res/font/proxima_light.otf", "ProximaNova-Light"),
  FONT_PROXIMA_REGULAR(R.font.proxima_regular, "res/font/proxima_regular.otf", "ProximaNova-Regular"),
  FONT_PROXIMA_SEMIBOLD(R.font.proxima_semibold, "res/font/proxima_semibold.otf", "ProximaNova-Semibold"),
  FONT_PROXIMA_MEDIUM(R.font.proxima_medium, "res/font/proxima_medium.otf", "ProximaNova-Medium"),
  FONT_NUNITO_BOLD(R.font.nunito_bold, "res/font/nunito_bold.ttf", "Nunito-Bold"),
  FONT_NUNITO_EXTRABOLD(R.font.nunito_extrabold, "res/font/nunito_extrabold.ttf", "Nunito-ExtraBold"),
  FONT_NUNITO_REGULAR(R.font.nunito_regular, "res/font/nunito_regular.ttf", "Nunito-Regular"),
  FONT_NUNITO_SEMIBOLD(R.font.nunito_semibold, "res/font/nunito_semibold.ttf", "Nunito-SemiBold"),
  EON_ICON_FONT_KIDS(R.font.eon_icon_kids, "res/font/eon_icon_kids.ttf", "Eon-IconKids"),
  EON_ICON_FONT(R.font.eon_icon, "res/font/eon_icon.ttf", "Eon-IconFont");

  public final int fontResId;
  public final String fontPath;
  public final String fontName;
  /**
   * Loaded from fontResId alone; fontPath and fontName play no part in loading it.
   */
  public final Typeface typeface;

  /**
   * Filled once in the static block, keyed by fontName. All names here are distinct, so no entry
   * is overwritten.
   */
  public static final Map<String, FontType> fontsByName = new HashMap<>();

  static {
    // Java runs this block after every constant is constructed, so values() holds all sixteen and
    // each already has its typeface.
    for (FontType font : values()) {
      fontsByName.put(font.fontName, font);
    }
  }

  FontType(int fontResId, String fontPath, String fontName) {
    this.fontResId = fontResId;
    this.fontPath = fontPath;
    this.fontName = fontName;
    this.typeface = loadTypeface();
  }

  /**
   * Loads the font through ResourcesCompat.getFont with the application instance as context; the
   * constructor calls it, so it runs once per constant.
   */
  public final Typeface loadTypeface() {
    UcApplication appContext = UcApplication.getInstance();
    return ResourcesCompat.getFont(appContext, fontResId);
  }

  /**
   * An unknown name, or null, finds no entry and gives FONT_AZO_REGULAR. For example, Nunito-Bold
   * gives FONT_NUNITO_BOLD, but Nunito gives FONT_AZO_REGULAR.
   */
  public static FontType fromName(String fontName) {
    FontType fontType = fontsByName.get(fontName);
    return fontType != null ? fontType : FONT_AZO_REGULAR;
  }
}
