/*
 * Extends Map with one extra method, a, that returns an Object.
 */
package s0;

import java.util.Map;

public interface l<K, V> extends Map<K, V> {
    Object a();
}
