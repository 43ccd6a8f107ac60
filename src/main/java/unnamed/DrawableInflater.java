/*
 * Static pass-throughs to the platform calls used when drawables are inflated from XML with a
 * theme.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflater {

    /**
     * Returns the configuration-change mask that the TypedArray reports for its values.
     */
    public static int getChangingConfigurations(TypedArray array) {
        return array.getChangingConfigurations();
    }

    /**
     * Fills an already created drawable from the parser's current element, resolving attributes
     * against the given theme.
     */
    public static void inflate(Drawable drawable, Resources r, XmlPullParser parser
            , AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }

    /**
     * Creates a drawable whose type is chosen from the parser's current element.
     */
    public static Drawable createFromXml(Resources r, XmlPullParser parser, AttributeSet attrs,
                                         Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }


}
