/*
 * Sets the size of an abstract set to whatever the subclass's a method returns.
 */
package s0;

import java.util.AbstractSet;

public abstract class b_2<E> extends AbstractSet<E> {

    public abstract int a();

    @Override
    public final int size() {
        return a();
    }

}
