/*
 * Builds a new ContextArgs on each get() from a supplied context provider and fixed singleton
 * providers for its string and int arguments.
 */
package unnamed;

import android.content.Context;

public final class ContextArgsFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<String> stringProvider;
    public final Provider<Integer> intProvider;

    /**
     * Only the context provider is injected; the string and int providers always come from their
     * singleton holders.
     */
    public ContextArgsFactory(Provider contextProvider) {
        Provider<String> stringProvider = StringValueFactory.InstanceHolder.INSTANCE;
        Provider<Integer> intProvider = IntValueFactory.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        String string = stringProvider.get();
        // The boxed value is unboxed here, so a null from the provider would throw
        // NullPointerException.
        int intValue = intProvider.get().intValue();
        ContextArgs contextArgs = new ContextArgs(context,string,intValue);
        return contextArgs;



    }


}
