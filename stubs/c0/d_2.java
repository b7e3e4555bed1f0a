// Stand-in for the shrunk name of Room's entity insertion/deletion adapter base.
package c0;

public abstract class d_2 extends r_2 {
    public d_2(m_2 database, int kind) {
        super(database);
    }
}
