// Stand-in for the shrunk name of Kotlin's zero-argument function type: the initializer of r0.a_2.
package y0;

public interface a_2<T> {
    T a();
}
