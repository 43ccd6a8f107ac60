/*
 * Fluent builder around a q message created by q.G(). Each mutator first calls ensureMutable, then
 * hands the cast message, and its argument if any, to a static method on q, and returns this so
 * calls can be chained. getCount only reads from the message.
 */
package unnamed;

public final class MeasurementEventBuilder extends AbstractBuilder implements MessageOrBuilder {
   public MeasurementEventBuilder() {
      super(com.google.android.gms.internal.measurement.q.G());
   }

    /**
     * Keep ensureMutable ahead of the q call in every mutator; the cast of this.message to q
     * relies on the message having been created by q.G() in a constructor.
     */
    public final MeasurementEventBuilder setDoubleValue(double value) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.P((com.google.android.gms.internal.measurement.q)this.message, value);
      return this;
   }

    public final MeasurementEventBuilder setLongValue(long value) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.N((com.google.android.gms.internal.measurement.q)this.message, value);
      return this;
   }

    public final MeasurementEventBuilder setKey(String value) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.K((com.google.android.gms.internal.measurement.q)this.message, value);
      return this;
   }

    public final MeasurementEventBuilder setValue(String value) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.L((com.google.android.gms.internal.measurement.q)this.message, value);
      return this;
   }

    /**
     * Reads the current message through D() and, unlike the mutators, does not call ensureMutable
     * first.
     */
    public final int getCount() {
      return ((com.google.android.gms.internal.measurement.q)this.message).D();
   }

    /**
     * The Iterable is passed on as is; its element type is not checked here.
     */
    public final MeasurementEventBuilder addAllItems(Iterable values) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.S((com.google.android.gms.internal.measurement.q)this.message, values);
      return this;
   }

    /**
     * The other builder is built first and its result cast to q, so value must not be null and its
     * built message must be a q.
     */
    public final MeasurementEventBuilder appendEvent(MeasurementEventBuilder value) {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.R((com.google.android.gms.internal.measurement.q)this.message, (com.google.android.gms.internal.measurement.q)value.build());
      return this;
   }

    public final MeasurementEventBuilder clearItems() {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.Q((com.google.android.gms.internal.measurement.q)this.message);
      return this;
   }

    public final MeasurementEventBuilder clearLabel() {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.O((com.google.android.gms.internal.measurement.q)this.message);
      return this;
   }

    public final MeasurementEventBuilder clearAll() {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.T((com.google.android.gms.internal.measurement.q)this.message);
      return this;
   }

    public final MeasurementEventBuilder clearTimestamp() {
        this.ensureMutable();
      com.google.android.gms.internal.measurement.q.M((com.google.android.gms.internal.measurement.q)this.message);
      return this;
   }

   /**
    * Starts from a fresh q.G() message, exactly like the no-argument constructor.
    */
   public MeasurementEventBuilder(MessageInput parent) {
      super(com.google.android.gms.internal.measurement.q.G());
   }
}
