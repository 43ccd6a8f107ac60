/*
 * Builds a message of type t through chained calls on one instance held by AbstractBuilder.
 * Methods that change the message call copyOnWrite() and then pass the instance, cast to t,
 * together with their argument, to a static method on t. Most of them return this so calls can be
 * chained. Getters read the same instance directly and never call copyOnWrite(). Methods that take
 * another builder call its build() during the call and pass the result on.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * All state lives in the inherited instance field; this class declares no fields of its own.
 */
public final class EventBuilder
        extends AbstractBuilder
        implements MessageOrBuilder {
    /**
     * The object returned by t.U1() becomes the instance that every method below reads and writes;
     * the token constructor at the end delegates here, so both constructors start from the same
     * source.
     */
    public EventBuilder() {
        super(com.google.android.gms.internal.measurement.t.U1());
    }

    /**
     * copyOnWrite() comes before the instance is handed to the static method because it is
     * AbstractBuilder's hook for preparing the instance for a write; every mutator in this class
     * keeps that order, and one added without it would write without that preparation.
     */
    public final EventBuilder setCount(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.y0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    /**
     * The Iterable is raw, so element types are not checked here; it is handed on unchanged and
     * any checking is left to the static method.
     */
    public final EventBuilder addAllItems(Iterable values) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.H0((com.google.android.gms.internal.measurement.t) this.instance, values);
        return this;
    }

    /**
     * Numeric setters like this one pass the value through as given; this builder enforces no
     * range, so zero or negative values reach the static method untouched.
     */
    public final EventBuilder setTimeoutIndex(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.q0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder addAllEntries(Iterable values) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.P0((com.google.android.gms.internal.measurement.t) this.instance, values);
        return this;
    }

    /**
     * No ordering between start time and end time is enforced here; setEndTime may be called first
     * or with a smaller value.
     */
    public final EventBuilder setStartTime(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.Z((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.B0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    /**
     * build() is called on the passed builder during this call and its result is cast to o; a null
     * builder throws NullPointerException, and a result of another type throws ClassCastException,
     * in both cases after copyOnWrite() has already run.
     */
    public final EventBuilder setLeftOperand(MeasurementMessageBuilder builderForValue) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.X((com.google.android.gms.internal.measurement.t) this.instance, (com.google.android.gms.internal.measurement.o) builderForValue.build());
        return this;
    }

    /**
     * The string is not checked for null or emptiness here; it is passed to the static method as
     * given.
     */
    public final EventBuilder setLabel(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.b0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    /**
     * Goes through the same static method O0 as setValueItem; this overload first builds the value
     * from a ValueItemBuilder and casts it to x, while setValueItem takes an x that is already
     * built.
     */
    public final EventBuilder setRightOperand(ValueItemBuilder builderForValue) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.O0((com.google.android.gms.internal.measurement.t) this.instance, (com.google.android.gms.internal.measurement.x) builderForValue.build());
        return this;
    }

    public final EventBuilder setOffset(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.p0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setValueItem(com.google.android.gms.internal.measurement.x value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.O0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setOrigin(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.b1((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    /**
     * Clear methods pass only the instance; they also call copyOnWrite() first, so clearing counts
     * as a write just like setting.
     */
    public final EventBuilder clearFlags() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.n0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder clearTimestamp() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.w0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setSource(String s) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t message = (com.google.android.gms.internal.measurement.t) this.instance;
        int fieldValue = com.google.android.gms.internal.measurement.t.zza;

        throw null;
    }

    public final EventBuilder clearName() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.c1((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setDuration(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.Y((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setLatency(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.T0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearStatus() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.R((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setAppId(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.J0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearParams() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.I0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    /**
     * The index is forwarded with no range check in this class, so any bounds rule comes from the
     * static method; getItemAt is the matching read by index.
     */
    public final EventBuilder setItemAt(int index, MeasurementMessageBuilder builderForValue) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.T((com.google.android.gms.internal.measurement.t) this.instance, index, (com.google.android.gms.internal.measurement.o) builderForValue.build());
        return this;
    }

    public final EventBuilder setTag(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.x0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearCount() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.s0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setHost(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.t0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearValues() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.l0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setCreated(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.g0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearFormat() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.a1((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setPath(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.r0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearLabels() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.X0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setEnabled(boolean value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.k0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setRegion(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.Z0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearSequence() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.V0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder clearVersion() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.j0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    public final EventBuilder setPlatform(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.Y0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder clearType() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.G0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    /**
     * A read only, so copyOnWrite() is skipped; setCount and clearCount are the writes for this
     * value.
     */
    public final int getCount() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).C1();
    }

    public final EventBuilder clearUser() {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.A0((com.google.android.gms.internal.measurement.t) this.instance);
        return this;
    }

    /**
     * Same build-then-cast pattern as setLeftOperand, here with a NestedEventBuilder whose result
     * is cast to u.
     */
    public final EventBuilder setNestedEvent(NestedEventBuilder builderForValue) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.V((com.google.android.gms.internal.measurement.t) this.instance, (com.google.android.gms.internal.measurement.u) builderForValue.build());
        return this;
    }

    public final EventBuilder setSessionId(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.W0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setDeviceId(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.U0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.z0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setLocale(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.i0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setRetries(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.S((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setDebug(boolean value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.u0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setCategory(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.F0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setTimeout(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.S0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setExpiry(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.K0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setBatchSize(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.e1((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setBytes(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.R0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder setConstantCode(long value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.h0((com.google.android.gms.internal.measurement.t) this.instance, 76003L);
        return this;
    }

    /**
     * Takes a ready x rather than a builder, and forwards the index unchecked; getValueAt is the
     * matching read by index through V1.
     */
    public final EventBuilder setValueAt(int index, com.google.android.gms.internal.measurement.x valueAt) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.N0((com.google.android.gms.internal.measurement.t) this.instance, index, valueAt);
        return this;
    }

    public final EventBuilder setVersionName(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.d1((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final com.google.android.gms.internal.measurement.x getValueAt(int index) {
        return ((com.google.android.gms.internal.measurement.t) this.instance).V1(index);
    }

    public final String getName() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).X1();
    }

    public final String getOrigin() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).H();
    }

    public final String getSource() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).J();
    }

    /**
     * The list from P() is wrapped with Collections.unmodifiableList, so callers get a read-only
     * view: add, remove or set on it throw UnsupportedOperationException, and changes have to go
     * through the builder's own methods.
     */
    public final List getLabels() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.t) this.instance).P());
    }

    /**
     * Read-only view, as in getLabels.
     */
    public final List getValues() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.t) this.instance).Q());
    }

    public final EventBuilder setSize(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.L0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final int getStatus() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).G1();
    }

    public final EventBuilder setLevel(int value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.Q0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final long getCreated() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).K1();
    }

    public final EventBuilder setMessage(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.U((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final long getDuration() {
        return ((com.google.android.gms.internal.measurement.t) this.instance).O1();
    }

    public final EventBuilder setDetail(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.e0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final com.google.android.gms.internal.measurement.o getItemAt(int index) {
        return ((com.google.android.gms.internal.measurement.t) this.instance).S1(index);
    }

    public final EventBuilder setKey(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.m0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    /**
     * Raw Iterable again, passed on unchanged as in addAllItems.
     */
    public final EventBuilder addAllKeys(Iterable values) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.v0((com.google.android.gms.internal.measurement.t) this.instance, values);
        return this;
    }

    public final EventBuilder setTitle(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.d0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder addAllTags(Iterable values) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.E0((com.google.android.gms.internal.measurement.t) this.instance, values);
        return this;
    }

    public final EventBuilder setUrl(String value) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.f0((com.google.android.gms.internal.measurement.t) this.instance, value);
        return this;
    }

    public final EventBuilder addAllPaths(Iterable values) {
        copyOnWrite();
        com.google.android.gms.internal.measurement.t.W((com.google.android.gms.internal.measurement.t) this.instance, values);
        return this;
    }

    /**
     * The token is never read; construction is the same as with the no-argument constructor.
     */
    public EventBuilder(BuilderToken token) {
        this();
    }
}
