/*
 * Exercises small library helpers under Robolectric: a lazy holder, array and list utilities,
 * string helpers and a drawable wrapper. Each test pins observable results to concrete inputs, so
 * a change in a helper's behavior fails with the expected value in view.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.garverio.apps.autonotify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.strings.StringUtilsKt;
import support.drawable.DrawableLoader;
import support.wrapper.DrawableWrapper;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    @Test
    public void lazyValueComputesOnceAndKeepsIt() {
        // A one-element array lets the lambda count its calls, since captured locals must be
        // effectively final.
        int[] calls = {0};
        r0.a_2<String> lazy = new r0.a_2<>(() -> "value " + ++calls[0]);
        // Before the first read, toString shows a placeholder and the supplier has not run.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls[0]);
        assertEquals("value 1", lazy.a());
        assertEquals("value 1", lazy.a());
        assertEquals("value 1", lazy.toString());
        assertEquals(1, calls[0]);
    }

    @Test
    public void collectionHelpers() throws Exception {
        // Elements are expected joined by comma and space, with the char and the int as text and
        // null as null.
        assertEquals("a, b, 42, null", s0.c_2.p(new Object[] {"a", 'b', 42, null}));
        assertEquals("", s0.c_2.p(new Object[0]));

        Object[] destination = new Object[4];
        // Only slots 1 to 3 are expected to change, taking the source values 3, 4 and 5 from
        // indexes 2 to 4.
        s0.c_2.o(new Object[] {1, 2, 3, 4, 5}, destination, 1, 2, 5);
        assertArrayEquals(new Object[] {null, 3, 4, 5}, destination);

        assertTrue(s0.f_2.q(new ArrayList<>()).isEmpty());
        List<String> one = s0.f_2.q(Collections.singleton("x"));
        assertEquals(Collections.singletonList("x"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("y"));
        List<String> source = new ArrayList<>(Arrays.asList("x", "y"));
        List<String> copy = s0.f_2.q(source);
        source.clear();
        // Clearing the source afterwards leaves the result intact, so the helper is expected to
        // copy.
        assertEquals(Arrays.asList("x", "y"), copy);

        // Elements 1..3 of the array form the list; index 1 of the list is absolute index 2.
        t0.a_2<String> list = new t0.a_2<>(new Object[] {"-", "a", "b", "c", null}, 1, 3, false);
        // Removing list index 1 takes absolute index 2, b; the trailing null lies past length 3
        // and never belongs to the list.
        assertEquals("b", list.remove(1));
        assertEquals(Arrays.asList("a", "c"), list);
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(-1));
    }

    @Test
    public void stringHelpers() {
        assertTrue(StringUtilsKt.containsText("auto notify", "notify"));
        assertTrue(StringUtilsKt.containsText("auto", ""));
        assertFalse(StringUtilsKt.containsText("auto", "car"));
        assertTrue(StringUtilsKt.equalsIgnoreCaseNullable("Car", "cAR"));
        assertTrue(StringUtilsKt.equalsIgnoreCaseNullable(null, null));
        assertFalse(StringUtilsKt.equalsIgnoreCaseNullable(null, "car"));
        // In com.example.app the dots sit at 3 and 11. Starting from index 4, a third argument of
        // 0 gives the dot after, 11, and 2 gives the one before, 3.
        assertEquals(11, StringUtilsKt.indexOfDot("com.example.app", 4, 0));
        assertEquals(3, StringUtilsKt.indexOfDot("com.example.app", 4, 2));
        assertTrue(StringUtilsKt.startsWithPrefix("com.example", "com."));
        NullPointerException refused = assertThrows(NullPointerException.class, () -> StringUtilsKt.startsWithPrefix(null, "com."));
        assertTrue(refused.getMessage().contains("<this>"));
    }

    @Test
    public void drawableHelpers() {
        Drawable icon = DrawableLoader.getDrawable(RuntimeEnvironment.getApplication(), R.drawable.ic_launcher_foreground);
        // The launcher foreground reports 48 pixels here, and the wrapper is expected to pass that
        // through.
        assertEquals(48, icon.getIntrinsicWidth());

        DrawableWrapper wrapper = new DrawableWrapper(icon);
        assertEquals(48, wrapper.getIntrinsicHeight());
        wrapper.setBounds(1, 2, 30, 40);
        // Bounds, alpha and auto-mirroring set on the wrapper are expected to land on the wrapped
        // drawable itself.
        assertEquals(new Rect(1, 2, 30, 40), icon.getBounds());
        wrapper.setAlpha(0x80);
        assertEquals(0x80, icon.getAlpha());
        wrapper.setAutoMirrored(true);
        assertTrue(icon.isAutoMirrored());
        assertTrue(wrapper.isAutoMirrored());
        assertSame(icon, wrapper.getCurrent());
        // The wrapper is expected to register as the wrapped drawable's callback, so it receives
        // the drawable's invalidation calls.
        assertSame(wrapper, icon.getCallback());
    }
}
