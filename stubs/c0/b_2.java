// Stand-in for the shrunk name of Room's DatabaseConfiguration.
package c0;

import android.content.Context;

public final class b_2 {
    public final Context a;
    public final String b;
    public final f0.c_2.c_3 c_4;

    public b_2(Context a, String b, f0.c_2.c_3 c_4) {
        this.a = a;
        this.b = b;
        this.c_4 = c_4;
    }
}
