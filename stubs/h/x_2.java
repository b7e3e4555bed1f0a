// Stand-in for the shrunk name of androidx appcompat's shared drawable loader.
package h;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class x_2 {
    private static final x_2 INSTANCE = new x_2();

    public static x_2 c() {
        return INSTANCE;
    }

    /**
     * Loads directly, without appcompat's caching and tinting.
     */
    public final Drawable e(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
