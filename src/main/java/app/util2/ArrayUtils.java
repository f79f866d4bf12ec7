package app.util2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Array helper methods.
 *
 */
public final class ArrayUtils {

    /**
     * Joins two arrays. The two arrays are concatenated, and the result is a new array.
     *
     * @param a1  the first array
     * @param a2  the second array
     * @param <T>  the type of the arrays
     *
     * @return the joined new array
     */
    public static <T> T[] concat(T[] a1, T[] a2) {
        // The copy keeps a1's runtime component type and is padded with nulls, which a2 then
        // overwrites. Elements of a2 must fit that type, or arraycopy throws ArrayStoreException.
        // For example, lengths 2 and 3 give an array of length 5.
        T[] result = copyOfRange(a1, 0, a1.length + a2.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    /**
     * Copies the specified range of the specified array into a new array. The
     * initial index of the range ({@code from}) must lie between zero
     * and {@code original.length}, inclusive. The value at
     * {@code original[from]} is placed into the initial element of the copy
     * (unless {@code from == original.length}). The final index of the range
     * ({@code to}), which must be greater than or equal to {@code from},
     * may be greater than {@code original.length}, in which case
     * {@code null} is placed in all elements of the copy whose index is
     * greater than or equal to {@code original.length - from}. The length
     * of the returned array will be {@code to - from}.
     *
     * @param original  the array from which a range is to be copied
     * @param from  the initial index of the range to be copied, inclusive
     * @param to  the final index of the range to be copied, exclusive. This
     *     index may lie outside the array.
     * @param <T>  the type of the array
     * @return  a new array containing the specified range from the original
     *     array, truncated or padded with nulls to obtain the required length
     *
     * @throws  IllegalArgumentException  if {@code from > to}
     * @throws  ArrayIndexOutOfBoundsException  if {@code from < 0}
     *     or {@code from > original.length}
     */
    public static <T> T[] copyOfRange(T[] original, int from, int to) {
        // For example, a source of length 3 with from 1 and to 5 gives a result of length 4: two
        // copied elements followed by two nulls.
        int newLength = original.length;
        if (from > to) throw new IllegalArgumentException();
        if (from < 0 || from > newLength) throw new ArrayIndexOutOfBoundsException();
        int resultLength = to - from;
        // Only what the source holds is copied; the remaining slots stay null.
        int copyLength = Math.min(resultLength, newLength - from);
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, from, result, 0, copyLength);
        return result;
    }

    /**
     * Inserts an element at the specified position in the specified array. A new array, one
     * element longer than the given one, is returned.
     *
     * @param array the array into which the element is to be inserted
     * @param position the index at which the specified element is to be inserted, between zero
     *     and the length of the array, inclusive
     * @param element the element to be inserted into the array
     * @param <T> the type of the arrays
     *
     * @return a new array with the inserted element
     */
    public static <T> T[] insert(T[] array, int position, T element) {
        // A position outside 0..length ends in an ArrayIndexOutOfBoundsException from the loop.
        @SuppressWarnings("unchecked")
        T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(),
                array.length + 1);
        for (int i = 0; i < newArray.length; i++) {
            // For example, inserting x at position 1 of [a, b] gives [a, x, b].
            newArray[i] = (i < position) ? array[i] : ((i == position) ? element : array[i - 1]);
        }
        return newArray;
    }

    /**
     * Converts {@code long} array to {@link List} of {@link Long} objects.
     *
     * @param value array to convert
     * @return {@link List} of {@link Long} objects which contains all elements of the given array
     */
    public static List<Long> toList(long[] value) {
        // A null input gives null, not an empty list.
        if (value == null) {
            return null;
        }

        List<Long> list = new ArrayList<Long>();
        for (long item : value) {
            list.add(item);
        }

        return list;
    }

    /**
     * Converts {@link List} of {@link Long} objects to {@code long} array.
     *
     * @param list list to convert
     * @return {@code long} array which contains all elements of the given {@link List}
     */
    public static long[] toLongArray(List<Long> list) {
        if (list == null) {
            return null;
        }

        long[] array = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // A null element throws NullPointerException when it is unboxed.
            array[i] = list.get(i);
        }

        return array;
    }
}
