/*
 * Immutable pair of two nullable values, compared element by element through ObjectUtils.equal.
 */
package unnamed;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        return ObjectUtils.equal(pair2.first, this.first) && ObjectUtils.equal(pair2.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int secondHash = 0;
        int firstHash = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            secondHash = s.hashCode();
        }
        // Null elements hash as 0 and the two hashes are XORed, so (a, b) and (b, a) share a hash
        // and (x, x) hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
