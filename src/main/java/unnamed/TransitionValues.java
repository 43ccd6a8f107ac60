/*
 * Holds a view together with a map of captured property values and a list of transitions. Two
 * instances are equal when they hold the identical view and equal value maps.
 */
package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    public final Map<String, Object> values;
    public final ArrayList<Transition> transitions;
    /**
     * Left null by the deprecated no-argument constructor.
     */
    public View view;
    
    @Deprecated
    public TransitionValues() {
        this.values = new HashMap<String, Object>();
        this.transitions = new ArrayList<Transition>();
    }
    
    public TransitionValues(final View view) {
        this.values = new HashMap<String, Object>();
        this.transitions = new ArrayList<Transition>();
        this.view = view;
    }
    
    @Override
    public boolean equals(final Object o) {
        // transitions is not compared, and the views are compared with ==, not with equals.
        return o instanceof TransitionValues && this.view == ((TransitionValues)o).view && this.values.equals(((TransitionValues)o).values);
    }
    
    @Override
    public int hashCode() {
        // Combines the hashes as view hash * 31 + map hash, which agrees with equals because equal
        // maps have equal hashes.
        return this.view.hashCode() * 31 + this.values.hashCode();
    }
    
    @Override
    public String toString() {
        String s = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        final String s2 = s + "    view = " + this.view + "\n";
        String s3 = s2 + "    values:";
        // Appends one indented "key: value" line for each map entry, in the map's iteration order.
        for (final String s4 : this.values.keySet()) {
            s3 = s3 + "    " + s4 + ": " + this.values.get(s4) + "\n";
        }
        s = s3;
        return s;
    }
}
