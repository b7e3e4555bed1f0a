/*
 * Wraps one Drawable and forwards almost every drawing, sizing, state and tint call to it, so the
 * wrapper can stand in wherever a Drawable is expected. The wrapper registers itself as the inner
 * drawable's callback, so that drawable's invalidate and schedule requests come back out as the
 * wrapper's own and reach whatever holds the wrapper. Bounds and level reach the inner drawable
 * only through the base-class change hooks. The forwarding methods expect wrapped to be non-null.
 */
package support.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import q.b_2;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Assigning this field directly skips the callback registration done in the constructor, so
     * the new drawable's invalidations would not reach this wrapper.
     */
    public Drawable wrapped;

    public DrawableWrapper(Drawable dr) {
        // Detach from the previous drawable before taking the new one
        Drawable previous = this.wrapped;
        if (previous != null) {
            previous.setCallback(null);
        }
        this.wrapped = dr;
        // Setting this wrapper as the callback is what routes the inner drawable's requests into
        // invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
        if (dr != null) {
            dr.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws inside the bounds that onBoundsChange copied onto the inner drawable.
        wrapped.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public final int[] getState() {
        return wrapped.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper itself, so the request goes up to
     * the wrapper's own callback.
     */
    @Override
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return q.a_2.d(wrapped);
    }

    @Override
    public final boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds calls this hook after changing the wrapper's bounds; copying the same
     * rect keeps the inner drawable drawing in the same area.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    /**
     * Returning the inner result lets the base setLevel report whether the appearance changed.
     */
    @Override
    public final boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    /**
     * Ignores who and reschedules under the wrapper, so the wrapper's callback does the timing.
     */
    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        q.a_2.e(wrapped, mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public final void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        b_2.e(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        b_2.f(wrapped, left, top, right, bottom);
    }

    /**
     * Goes straight to the inner drawable without the base class storing the state, and getState
     * reads it back from there, so the state lives only in the inner drawable.
     */
    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public final void setTint(int tintColor) {
        b_2.g(wrapped, tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        b_2.h(wrapped, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        b_2.i(wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
