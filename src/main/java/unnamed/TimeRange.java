/*
 * An immutable pair of long values created through a builder, with getters annotated as proto
 * fields 1 and 2.
 */
package unnamed;

public final class TimeRange {
    /**
     * DEFAULT comes from an untouched builder, so both of its values are 0.
     */
    public static final TimeRange DEFAULT = newBuilder().build();

    public final long first;
    public final long second;

    public TimeRange(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @ProtoField(tag = 2)
    public long getSecond() {
        return second;
    }

    @ProtoField(tag = 1)
    public long getFirst() {
        return first;
    }

    public static final class Builder {

        /**
         * Unset builder fields stay 0, so a partly filled builder leaves the missing value at 0.
         */
        public long first = 0;
        public long second = 0;

        public Builder setFirst(long first) {
            this.first = first;
            return this;
        }

        public Builder setSecond(long second) {
            this.second = second;
            return this;
        }

        public TimeRange build() {
            final TimeRange result = new TimeRange(first, second);
            return result;
        }
    }
}
