/*
 * Builds a new SupplierProducer over the same stored source on each createProducer call.
 */
package unnamed;

public final class SupplierAdapter extends ProducerFactory {
    public final SourceSupplier source;

    public SupplierAdapter(SourceSupplier source) {
        super();
        this.source = source;
    }

    @Override
    public ProducerJoinNode createProducer() {
        return new SupplierProducer<>(this.source);
    }
}
