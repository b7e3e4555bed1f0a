// Stand-in for the shrunk name of Room's Migration.
package d0;

public abstract class a_2 {
}
