/*
 * Option configuration interface that also exposes the OptionConfig it delegates to.
 */
package unnamed;

import java.util.Set;

public interface SettingsStore extends OptionConfig {
   @Override
   <T> T get(OptionConfig.Key<T> key, T defaultValue);

   /**
    * Returns the underlying configuration that implementations forward to.
    */
   OptionConfig getDelegate();

   @Override
   <T> T get(OptionConfig.Key<T> key);

   @Override
   OptionConfig.Priority getEntry(OptionConfig.Key<?> key);

   @Override
   Set<OptionConfig.Key<?>> keys();
}
