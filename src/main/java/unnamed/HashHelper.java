package unnamed;

/**
 * One step of a field-by-field hash: the field's hash (0 for null) is added to the running value,
 * then multiplied.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(Object field, int hash, int multiplier) {
        return ((field == null ? 0 : field.hashCode()) + hash) * multiplier;
    }
}
