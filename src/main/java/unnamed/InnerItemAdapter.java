/*
 * Iterator over a MapBase by index, where each element is the map's entry at that index, so
 * iteration yields entries.
 */
package unnamed;

public final class InnerItemAdapter extends MapBase<Object, Object>.IndexedIterator<Object> {
    public final MapBase outer;

    public InnerItemAdapter(MapBase mapBase) {
        mapBase.super();
        this.outer = mapBase;
    }

    @Override
    public final Object elementAt(int index) {
        return this.outer.entryAt(index);
    }
}
