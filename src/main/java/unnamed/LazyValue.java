/*
 * Holds a message together with its lazily computed serialized bytes. setValue stores the message
 * once, and getValue serializes on first use and caches the result. Both use volatile fields with
 * double-checked locking, and equality falls back to comparing bytes.
 */
package unnamed;

public class LazyValue {
    public volatile ProtoBytes cachedValue;
    public volatile MessageLite value;

    static {
        int registryState = RegistryState.current;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyValue)) {
            return false;
        }
        LazyValue other = (LazyValue) o;
        SessionProvider value1 = this.value;
        SessionProvider value2 = other.value;
        if (value1 == null && value2 == null) {
            return getValue().equals(other.getValue());
        }
        // When only one side holds a message, the two are compared by their serialized bytes.
        if (value1 == null || value2 == null) {
            return getValue().equals(other.getValue());
        }
        // Only when both sides hold a message are the messages themselves compared.
        return value1.equals(value2);
    }

    public int hashCode() {
        // Every instance hashes to 1, so equal instances share a hash whichever form they hold.
        return 1;
    }

    public final ProtoBytes getValue() {
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        synchronized (this) {
            if (this.cachedValue != null) {
                return this.cachedValue;
            }
            // Without a message the cached form is ProtoBytes.EMPTY. That value stays cached,
            // because setValue clears the cache only when it stores a message.
            this.cachedValue = this.value == null ? ProtoBytes.EMPTY : this.value.toByteString();
            return this.cachedValue;
        }
    }

    public final void setValue(MessageLite value) {
        // The first non-null message wins; later calls return without changing anything.
        if (this.value != null) {
            return;
        }
        synchronized (this) {
            if (this.value != null) {
                return;
            }
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                this.value = value;
                // Clearing the cache makes the next getValue serialize the newly stored message.
                this.cachedValue = null;
            } catch (ProtoParseException e) {
                this.value = value;
                this.cachedValue = null;
            }
        }
    }
}
