/*
 * Contract for a held value: its class, the value itself, a size and a clear operation.
 */
package unnamed;

public interface Resource<Z> {
Class<Z> getResourceClass();
Z get();
int getSize();
void clear();
}
