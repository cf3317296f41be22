package app.metadata;

/**
 * A version read from a class's Kotlin metadata (or given as numbers), ordered by major, minor,
 * then patch.
 */
public final class BinaryVersion extends metadata.BinaryVersion implements Comparable<BinaryVersion> {

    public BinaryVersion(int... numbers) {
        super(numbers);
    }

    @Override
    public int compareTo(BinaryVersion other) {
        if (getMajor() != other.getMajor()) {
            return Integer.compare(getMajor(), other.getMajor());
        }
        if (getMinor() != other.getMinor()) {
            return Integer.compare(getMinor(), other.getMinor());
        }
        return Integer.compare(getPatch(), other.getPatch());
    }
}
