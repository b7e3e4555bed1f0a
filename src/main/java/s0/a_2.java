/*
 * Provides size and remove for a list whose instances are all t0.a_2. It reads field c as the
 * element count and b_4 as the offset added to an index; any other subclass fails the cast.
 */
package s0;

import java.util.AbstractList;

public abstract class a_2<E> extends AbstractList<E> {

    @Override
    public final int size() {
        return ((t0.a_2)this).c;
    }

    @Override
    public final E remove(int index) {
        final t0.a_2 backing = (t0.a_2)this;
        backing.c();
        // Indexes run from 0 to size minus 1. For example, with b_4 = 3, index 2 maps to e(5), and
        // index 4 with size 4 throws.
        if (index < 0 || index >= backing.c) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + backing.c);
        }
        return (E) backing.e(backing.b_4 + index);
    }

}
