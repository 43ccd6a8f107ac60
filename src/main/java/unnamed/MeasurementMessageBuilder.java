/*
 * Builder that edits a measurement message of type o held in this.instance, starting from the
 * value o.G() returns. Every setter, adder and clear first calls copyOnWrite() and then hands the
 * instance and the new value to a static method on o, returning this so calls can be chained.
 * Getters read this.instance directly without copying. Events can be given either as finished q
 * messages or as MeasurementEventBuilder objects, which are built on the spot.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MeasurementMessageBuilder extends AbstractBuilder implements MessageOrBuilder {
   
   public MeasurementMessageBuilder() {
	   super(com.google.android.gms.internal.measurement.o.G());
   }

   public final MeasurementMessageBuilder setCount(int count) {
	   // copyOnWrite() has to come before the change to this.instance; any new mutator should keep
	   // this order.
	   copyOnWrite();
	   com.google.android.gms.internal.measurement.o.O((com.google.android.gms.internal.measurement.o)this.instance, count);
	   return this;
   }

   public final MeasurementMessageBuilder setName(String name) {
	   copyOnWrite();
	   com.google.android.gms.internal.measurement.o.P((com.google.android.gms.internal.measurement.o)this.instance, name);
	   return this;
   }

   public final MeasurementMessageBuilder setEvent(int index, MeasurementEventBuilder event) {
	   copyOnWrite();
	   // The event builder is built at the moment of the call, so later changes to that builder do
	   // not reach this message.
	   com.google.android.gms.internal.measurement.o.K((com.google.android.gms.internal.measurement.o)this.instance, index,
			   (com.google.android.gms.internal.measurement.q) event.build());
	   return this;
   }

    /**
     * Overload for an event that is already built; it is stored at the same index as the
     * builder-based version.
     */
    public final MeasurementMessageBuilder setEvent(int index, com.google.android.gms.internal.measurement.q event) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.o.K((com.google.android.gms.internal.measurement.o)this.instance, index, event);
        return this;
    }

   public final MeasurementMessageBuilder setTimestamp(long timestamp) {
	   copyOnWrite();
	   com.google.android.gms.internal.measurement.o.R((com.google.android.gms.internal.measurement.o)this.instance, timestamp);
	   return this;
   }

   public final MeasurementMessageBuilder setTimestampMicros(long microTimestamp) {
	   copyOnWrite();
	   com.google.android.gms.internal.measurement.o.Q((com.google.android.gms.internal.measurement.o)this.instance, microTimestamp);
	   return this;
   }

   public final com.google.android.gms.internal.measurement.q getEvent(int param) {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).H(param);
   }

   public final String getName() {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).I();
   }

    public final List getEventList() {
	   // The returned view cannot be modified, so callers must go through the add and clear
	   // methods to change the events.
	   return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.o)this.instance).J());
   }

   public final boolean hasName() {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).U();
   }

   public final int getCount() {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).C();
   }

   public final long getTimestamp() {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).D();
   }

   public final long getTimestampMicros() {
	   return ((com.google.android.gms.internal.measurement.o)this.instance).E();
   }

    /**
     * The Iterable is raw, so the element type is not checked here and is left to o.M.
     */
    public final MeasurementMessageBuilder addAllEvents(Iterable values) {
        copyOnWrite();
	   com.google.android.gms.internal.measurement.o.M((com.google.android.gms.internal.measurement.o)this.instance, values);
	   return this;
   }

    public final MeasurementMessageBuilder addEvent(MeasurementEventBuilder event) {
        copyOnWrite();
		// As with setEvent, the builder is built now and its result is cast to q before it is
		// added.
		com.google.android.gms.internal.measurement.o.L((com.google.android.gms.internal.measurement.o)this.instance,
				(com.google.android.gms.internal.measurement.q) event.build());
	   return this;
   }

    public final MeasurementMessageBuilder addEvent(com.google.android.gms.internal.measurement.q event) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.o.L((com.google.android.gms.internal.measurement.o)this.instance, event);
        return this;
    }

   public final MeasurementMessageBuilder clearEvents() {
	   copyOnWrite();
	   com.google.android.gms.internal.measurement.o.N((com.google.android.gms.internal.measurement.o)this.instance);
	   return this;
   }

   /**
    * The marker argument is ignored; this constructor starts from the same o.G() value as the
    * no-argument one.
    */
   public MeasurementMessageBuilder(ConstructorMarker marker) {
	   super(com.google.android.gms.internal.measurement.o.G());
   }
}
