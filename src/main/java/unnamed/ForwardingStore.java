/*
 * Wraps a ConfigSource and implements SettingsStore by passing every read, write and iteration
 * call to the source that getDelegate returns. Its Builder collects entries into MutableOptions,
 * seeded from an existing ConfigSource through forEach. Calling build turns those options into
 * FrozenOptions and wraps them in a new store.
 */
package unnamed;

import java.util.Set;

public class ForwardingStore implements SettingsStore {
    public final ConfigSource config;

    public static final class Builder implements InstanceBuilder<ForwardingStore> {
        public final MutableOptions options = MutableOptions.create();

        public static ForwardingStore.Builder fromPreferences(ConfigSource config) {
            ForwardingStore.Builder builder = new ForwardingStore.Builder();
            // The source visits its entries with an adapter built around this builder and the
            // source itself.
            config.forEach(new EventAdapter(builder, 0, config));
            return builder;
        }

        @Override
        public final MutableSettings createInstance() {
            throw null;
        }

        public final ForwardingStore build() {
            return new ForwardingStore(FrozenOptions.copyOf(this.options));
        }
    }

    public ForwardingStore(ConfigSource config) {
        this.config = config;
    }

    @Override
    public final ConfigSource getDelegate() {
        return this.config;
    }

    @Override
    public final Object get(ConfigSource.Option option) {
        return getDelegate().get(option);
    }

    @Override
    public final Object getOrDefault(ConfigSource.Option option, Object defaultValue) {
        return getDelegate().getOrDefault(option, defaultValue);
    }

    @Override
    public final Set keys() {
        return getDelegate().keys();
    }

    @Override
    public final ConfigSource.Priority getEntry(ConfigSource.Option option) {
        return getDelegate().getEntry(option);
    }

    @Override
    public final Object put(ConfigSource.Option option, ConfigSource.Priority priority) {
        // Writes also go to the wrapped source, so the store keeps no state apart from it.
        return getDelegate().put(option, priority);
    }

    @Override
    public final Set getValues(ConfigSource.Option option) {
        return getDelegate().getValues(option);
    }

    @Override
    public final void forEach(EventAdapter eventAdapter) {
        getDelegate().forEach(eventAdapter);
    }

    @Override
    public final boolean containsKey(ConfigSource.Option option) {
        // The option is cast to OptionKey first, so any other ConfigSource.Option type throws
        // ClassCastException here.
        OptionKey key = (OptionKey) option;
        return getDelegate().containsKey(key);
    }
}
