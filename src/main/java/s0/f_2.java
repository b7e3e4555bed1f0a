/*
 * Copies a collection into a list chosen by its size. An empty collection gives the shared h_2.a,
 * one element gives an immutable singletonList, and two or more give a new ArrayList that is
 * independent of the source.
 */
package s0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class f_2 extends e_2 {

    public static final List q(Collection collection) {
        int size = collection.size();
        List list;
        if (size != 0) {
            if (size != 1) {
                list = new ArrayList<>(collection);
            } else {
                // A List source supplies its first element by index; any other collection supplies
                // it through its iterator.
                List listOf = Collections.singletonList(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
                z0.a_2.d(listOf, "singletonList(element)");
                list = listOf;
            }
        } else {
            list = h_2.a;
        }
        return list;
    }

}
