/*
 * Shows text in upper case using the locale that the view's context had when this transformation
 * was built. Focus changes do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

    public Locale locale;

    public AllCapsTransformation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        locale = configuration.locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source stays null. Other text is upper-cased with that fixed locale, so later
        // locale changes are not picked up.
        return source != null?source.toString().toUpperCase(locale): null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }



}
