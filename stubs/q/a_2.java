// Stand-in for the shrunk name of androidx's drawable helper for auto-mirroring.
package q;

import android.graphics.drawable.Drawable;

public final class a_2 {
    public static boolean d(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    public static void e(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }
}
