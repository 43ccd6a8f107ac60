/*
 * Keeps encoders paired with the data class each accepts, in registration order, and looks one up
 * for a class; both calls lock the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<EncoderRegistry.EncoderEntry<?>>();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public synchronized <Z> void add(Class<Z> dataClass, Encoder<Z> encoder) {
        this.encoders.add(new EncoderRegistry.EncoderEntry<Z>(dataClass, encoder));
    }

    public synchronized <Z> Encoder<Z> get(Class<Z> dataClass) {
        // The first entry whose class equals or is a supertype of the requested one wins, so an
        // entry for Object added early answers every lookup. No match returns null.
        for (EncoderRegistry.EncoderEntry<?> entry : this.encoders) {
            if (entry.handles(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
        }
        return null;
    }
}
