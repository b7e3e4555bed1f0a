// Stand-in for the shrunk name of Kotlin's empty list.
package s0;

import java.util.Collections;
import java.util.List;

public final class h_2 {
    public static final List a = Collections.emptyList();
}
