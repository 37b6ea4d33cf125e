package unnamed;

import java.util.LinkedHashMap;

/**
 * Request parameters, kept in insertion order so the body lists them as they were put.
 */
public class ParamMap<K, V> extends LinkedHashMap<K, V> {
}
