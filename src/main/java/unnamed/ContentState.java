/*
 * An IndexedRange that carries a mutable count and a fixed BorderSpec.
 */
package unnamed;

public final class ContentState extends IndexedRange {

  public int count;

  public final BorderSpec border;

  public ContentState(int start, int end, BorderSpec border) {
    super(start, end);
    this.border = border;
  }
}
