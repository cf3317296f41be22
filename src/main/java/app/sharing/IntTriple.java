/*
 * An immutable value of three ints, compared field by field, with a hash that agrees with equals.
 */
package app.sharing;

/** IntTriple - a triple of ints */
public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int hashCode() {
        // A polynomial hash over the three fields: (1, 2, 3) gives 31*1+2 = 33, then 31*33+3 =
        // 1026; large values simply wrap on int overflow.
        int result = 31 * first + second;
        return 31 * result + third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match; because the class is final, this only rejects objects of other
        // types.
        if (getClass() != obj.getClass()) {
            return false;
        }
        IntTriple other = (IntTriple) obj;
        if (first != other.first) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        return third == other.third;
    }
}
