package telrivia.util;

import java.io.Serializable;
import java.util.HashMap;

import EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

/**
 * Model class for ranges. Used for slicing lists.
 */
public final class Range implements Serializable {

    // - Variables -----------------------------------------------------------------------------------------------------

    private static final MapWithLock ranges = new MapWithLock(
            new HashMap(),
            new WriterPreferenceReadWriteLock()
    );

    private final int first;
    private final int last;


    // - Constructors --------------------------------------------------------------------------------------------------

    private Range() {
        this(0, 0);
    }

    /**
     * first is checked before last, so when both are invalid the error names first.
     */
    private Range(final int first, final int last) {
        super();
        if (first < 0) {
            throw new IllegalArgumentException("first must not be negative");
        }
        this.first = first;
        if (last < first) {
            throw new IllegalArgumentException("last must not be less than first");
        }
        this.last = last;
    }

    /**
     * Creates a new range from the given <code>first</code> and
     * <code>last</code> values. Reuses existing instances.
     *
     * @param first
     * @param last
     * @return a new range
     */
    public static Range fromBoundaries(final int first, final int last) {
        // Instances are shared per "first-last" key and never removed, so each distinct pair stays
        // cached; invalid boundaries throw from the factory before anything is stored.
        return (Range) MapUtils.get(
                ranges,
        first + "-" + last,
        new Factory() {
            public Object create() {
                return new Range(first, last);
            }
        }
        );
    }
    
    /**
     * Creates a new range from the given <code>itemsPerBlock</code>
     * and <code>block</code> values.
     *
     * @param itemsPerBlock
     * @param block
     * @return a new range
     */
    public static Range fromBlock(final int itemsPerBlock, final int block) {
        // block is 1-based: itemsPerBlock 10, block 3 gives [20-29]; block 0 or itemsPerBlock 0
        // fails the constructor checks.
        return fromBoundaries((block - 1) * itemsPerBlock, block * itemsPerBlock - 1);
    }


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    /**
     * Returns the value of the property {@link Range#first}. (The
     * zero-based offset of the first item returned by this {@link Range}.)
     *
     * @return the value of the property {@link Range#first}
     */
    public final int getFirst() {
        return first;
    }

    /**
     * Returns the value of the property {@link Range#last}. (The
     * zero-based offset of the last item returned by this {@link Range}.)
     *
     * @return the value of the property {@link Range#last}
     */
    public final int getLast() {
        return last;
    }

    /**
     * Returns the length of this {@link Range}. (The
     * number of items returned by this {@link Range}.)
     *
     * @return the length of this {@link Range}
     */
    public final int getLength() {
        // Both ends are inclusive: [20-29] has length 10.
        return last - first + 1;
    }


    // - Overrides -----------------------------------------------------------------------------------------------------

    /**
     * The hash code doesn't change anytime - you are safe to use this
     * class in maps, etc.
     *
     * @return the hash code of this class
     */
    @Override
    public int hashCode() {
        // For [20-29]: (123 * 29 + 20) * 29 + 29 = 104052. The fields are final, so the value
        // never changes.
        int result = 123;
        result = 29 * result + first;
        result = 29 * result + last;
        return result;
    }
    /**
     * Compares against range.
     *
     * @return if <i>this</i> and <i>obj</i> are equals
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof Range)) {
            return false;
        }
        final Range other = (Range) obj;
        // Value equality, consistent with hashCode; deserialized copies are not the cached
        // instances, so compare with equals rather than ==.
        if (other.first == first && other.last == last) {
            return true;
        }
        return false;
    }
    /**
     * Displays a String-representation of this range. Doesn't
     * automatically change anytime!
     *
     * @return a String-representation of this range
     */
    @Override
    public final String toString() {
        return "[" + first + "-" + last + "]";
    }

}
