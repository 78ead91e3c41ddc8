/*
 * Views a slice of an int array as a List of Integer. get and set check the index against end -
 * start, then shift it by start. Writes land in the shared array itself.
 */
package primitives;

import java.util.AbstractList;

/** The ints of array[start, end) as a fixed-size list that writes through to the array. */
public final class ArrayIntList extends AbstractList<Integer> {
    public final int[] array;
    public final int start;
    public final int end;

    public ArrayIntList(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer get(int index) {
        return array[start + checkIndex(index)];
    }

    @Override
    public Integer set(int index, Integer value) {
        int old = array[start + checkIndex(index)];
        // The index was already checked on the line above. A null value fails to unbox here and
        // throws NullPointerException.
        array[start + index] = value;
        return old;
    }

    @Override
    public int size() {
        return end - start;
    }

    private int checkIndex(int index) {
        if (index < 0 || index >= size()) throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        return index;
    }
}
