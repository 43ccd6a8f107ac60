/*
 * Static helpers for fragment transitions. Two implementations are created once at class load, one
 * directly and one by reflection, alongside helpers that prune a name map and set visibility on a
 * list of views.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentTransitionSupport {
    public static final FragmentTransitionImpl PLATFORM_IMPL;
    public static final FragmentTransitionImpl SUPPORT_IMPL;
    
    static {
        PLATFORM_IMPL = new NoOpTransitionImpl();
        // createImpl catches any exception from the reflective construction and returns null, so
        // SUPPORT_IMPL may be null.
        SUPPORT_IMPL = createImpl();
    }
    
    public static void beginTransition(final Fragment fragment, final Fragment fragment2, final boolean b, final SimpleArrayMap<String, View> simpleArrayMap, final boolean b2) {
        if (b) {
            fragment2.z0();
            return;
        }
        fragment.z0();
    }
    
    public static FragmentTransitionImpl createImpl() {
        try {
            return (FragmentTransitionImpl)ReflectionTransitionImpl.class.getDeclaredConstructor().newInstance();
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static boolean hasImpl() {
        return FragmentTransitionSupport.PLATFORM_IMPL != null || FragmentTransitionSupport.SUPPORT_IMPL != null;
    }
    
    public static void retainNamedViews(final SimpleArrayMap<String, String> simpleArrayMap, final SimpleArrayMap<String, View> simpleArrayMap2) {
        // Walks from the end so that removeAt does not shift entries not yet visited. It drops
        // each entry whose value is not a key of the second map; for example, {a→x, b→y} checked
        // against keys {x} leaves {a→x}.
        for (int i = simpleArrayMap.size() - 1; i >= 0; --i) {
            if (!simpleArrayMap2.containsKey((String) simpleArrayMap.valueAt(i))) {
                simpleArrayMap.removeAt(i);
            }
        }
    }
    
    public static void setViewVisibility(final ArrayList<View> list, final int visibility) {
        // A null list is a no-op.
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; --i) {
            list.get(i).setVisibility(visibility);
        }
    }
}
