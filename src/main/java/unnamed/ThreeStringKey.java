/*
 * Immutable key of three strings, any of which may be null, for use in hash-based maps and sets.
 * equals compares the fields pairwise through Nullables.equal, and hashCode folds them in the same
 * order, so equal keys hash alike.
 */
package unnamed;

public final class ThreeStringKey {
    public final String first;
    public final String second;
    public final String third;

    public ThreeStringKey(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ThreeStringKey.class == object.getClass()) {
            ThreeStringKey other = (ThreeStringKey) object;
            return Nullables.equal(this.first, other.first) && Nullables.equal(this.second, other.second) && Nullables.equal(this.third, other.third);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Null fields contribute 0.
        int result = this.first != null ? this.first.hashCode() : 0;
        // Example for ("a", null, "b"): "a" gives 97, then 31*97+0 = 3007, then 31*3007+98 =
        // 93315.
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        result = 31 * result + (this.third != null ? this.third.hashCode() : 0);
        return result;
    }
}
