/*
 * Key whose equals and hashCode use only index, so enabled and length never affect which map or
 * set entry it finds.
 */
package unnamed;

public final class IndexKey {
    public boolean enabled;
    public int index;
    public int length;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IndexKey)) {
            return false;
        }
        IndexKey other = (IndexKey) object;
        return this.index == other.index;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.index).hashCode();
    }
}
