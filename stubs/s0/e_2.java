// Stand-in for the shrunk name of a Kotlin collections facade class: the superclass of s0.f_2.
package s0;

public class e_2 {
}
