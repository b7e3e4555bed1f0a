// Stand-in for the shrunk name of Kotlin's array-backed list builder, which s0.a_2 casts to.
package t0;

public final class a_2<E> extends s0.a_2<E> {
    public Object[] a;

    /** Offset of the first element in the array. */
    public int b_4;

    /** Size. */
    public int c;

    public final boolean d;

    public a_2(Object[] array, int offset, int size, boolean readOnly) {
        this.a = array;
        this.b_4 = offset;
        this.c = size;
        this.d = readOnly;
    }

    /** Refuses a change to a read-only list. */
    public final void c() {
        if (d) {
            throw new UnsupportedOperationException();
        }
    }

    /** Removes the element at an absolute index of the array. */
    public final Object e(int index) {
        modCount++;
        Object removed = a[index];
        int end = b_4 + c;
        // Shifts only this array's range, while Kotlin's ListBuilder also passes a sub-list
        // removal on to its backing list.
        System.arraycopy(a, index + 1, a, index, end - index - 1);
        a[end - 1] = null;
        c--;
        return removed;
    }

    @Override
    public final E get(int index) {
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + c);
        }
        return (E) a[b_4 + index];
    }
}
