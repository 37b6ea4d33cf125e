/*
 * Maps a reflected Field to a name string; implementers choose the mapping.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameResolver {
     String resolveName(Field field);
}
