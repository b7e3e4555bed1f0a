/*
 * Turns a filled PersonBuilder into an androidx Person once, in the constructor, so later changes
 * to the builder's fields never reach it.
 */
package app.notification;

import androidx.core.graphics.drawable.IconCompat;

public final class Person {
    public final androidx.core.app.Person person;

    public Person(PersonBuilder builder) {
        person = new androidx.core.app.Person.Builder().setName(builder.name).setIcon(builder.icon).build();
    }

    public static final class PersonBuilder {
        public CharSequence name;
        public IconCompat icon;
    }
}
