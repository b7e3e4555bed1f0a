/*
 * Computes a value on first request and caches it for later calls. Field b_4 holds the marker
 * b.a_2.B until the initializer has produced a value, and every call to a compares against that
 * marker. The lock is the instance itself. toString reports the uninitialised state instead of
 * forcing the computation.
 */
package r0;

import java.io.Serializable;

public final class a_2<T> implements Serializable {
    public y0.a_2<? extends T> a;

    /**
     * Volatile so that the unlocked fast path in a sees a value fully stored by another thread.
     */
    public volatile Object b_4;

    public final Object c;

    // Double-checked initialization: the initializer runs at most once, then is released.
    public final T a() {
        final T answer;
        final Object value = this.b_4;
        if (value != b.a_2.B) {
            return (T)value;
        } else {
            synchronized(this.c) {
                final Object current = this.b_4;
                // Rechecks under the lock, because another thread may have stored the value
                // between the first read and entering synchronized.
                if (current != b.a_2.B) {
                    answer = (T)current;
                } else {
                    final y0.a_2<? extends T> initializer = this.a;
                    z0.a_2.b(initializer);
                    // If the initializer throws, neither field changes, so the next call runs the
                    // initializer again.
                    answer = initializer.a();
                    this.b_4 = answer;
                    this.a = null;
                }
                return answer;
            }
        }
    }

    @Override
    public final String toString() {
        return this.b_4 != b.a_2.B ? String.valueOf(this.a()) : "Lazy value not initialized yet.";
    }

    public a_2(y0.a_2 initializer) {
        this.a = initializer;
        this.b_4 = b.a_2.B;
        this.c = this;
    }
}
