/*
 * Immutable holder pairing a list item with its position and a Call object, all fixed at
 * construction.
 */
package unnamed;

public final class ItemWrapper {

    public final Call<?> call;

    public final Item item;
    public final int position;

    public ItemWrapper(ItemImpl item, int i, Call<?> call) {
        this.item = item;
        this.position = i;
        this.call = call;
    }
}
