/*
 * Keeps a list of value arrays paired with ValueAnimators, and gives every registered animator the
 * same end listener, which clears runningAnimator when the animator it holds finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorRegistry {

    public static class RegistryEntry {
        public final int[] values;
        public final ValueAnimator animator;

        public RegistryEntry(int[] values, ValueAnimator animator) {
            this.values = values;
            this.animator = animator;
        }
    }

    public final ArrayList<RegistryEntry> entries = new ArrayList<>();
    public RegistryEntry activeEntry = null;
    public ValueAnimator runningAnimator = null;

    public AnimatorRegistry() {
    }

    /**
     * Registers an animator for the given values.
     * @param values The values to register the animator for
     * @param animator The animator to register
     */
    public void register(int[] values, ValueAnimator animator) {
        RegistryEntry entry = new RegistryEntry(values, animator);

        animator.addListener(animatorListener);

        entries.add(entry);
    }

    /**
     * This is initialized at construction, before any call to register, so register never attaches
     * a null listener; one shared instance serves every animator.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The comparison is by identity, so the end of any other registered animator leaves
            // runningAnimator untouched.
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };
}
