/*
 * Fetches a drawable by resource id from the object returned by x_2.c(), passing the context
 * through.
 */
package support.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import h.x_2;

@SuppressLint("RestrictedAPI")
public final class DrawableLoader {

    public static final Object LOCK = new Object();

    public static Drawable getDrawable(Context context, int resId) {
        return x_2.c().e(context, resId);
    }
}
