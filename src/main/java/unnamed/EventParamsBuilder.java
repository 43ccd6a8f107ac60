/*
 * Wraps a measurement message created by b.E() in a builder. Each setter calls ensureMutable
 * before writing through b's static methods and returns this, so calls can be chained. Getters
 * read straight from the current message. Both constructors start from the same fresh message.
 */
package unnamed;

public final class EventParamsBuilder extends AbstractBuilder
implements MessageAccessor {
    public EventParamsBuilder() {
        super(com.google.android.gms.internal.measurement.b.E());
    }

    public int getParamCount() {
        return ((com.google.android.gms.internal.measurement.b)this.message).B();
    }

    public EventParamsBuilder setName(String name) {
        this.ensureMutable();
        com.google.android.gms.internal.measurement.b.J((com.google.android.gms.internal.measurement.b)this.message, name);
        return this;
    }

    public EventParamsBuilder setParam(int index, com.google.android.gms.internal.measurement.c eventParam) {
        this.ensureMutable();
        com.google.android.gms.internal.measurement.b.K((com.google.android.gms.internal.measurement.b)this.message, index, eventParam);
        return this;
    }

    public com.google.android.gms.internal.measurement.c getParam(int index) {
        return ((com.google.android.gms.internal.measurement.b)this.message).F(index);
    }

    public String getName() {
        return ((com.google.android.gms.internal.measurement.b)this.message).H();
    }

    /**
     * The marker argument is not read; the result is the same as with the no-argument constructor.
     */
    public EventParamsBuilder(BuilderMarker marker) {
        super(com.google.android.gms.internal.measurement.b.E());
    }
}
