/*
 * Provides a module set, options, and a keyed CameraController lookup, plus a factory that builds
 * a DefaultModuleRegistry.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;

public interface ModuleRegistry {

    public interface Factory {
        DefaultModuleRegistry create(Context lifecycleScope, RegistryConfig yogaConfig, ModuleSelector modules) throws InitException;
    }

    LinkedHashSet getModules();

    RegistryOptions getOptions();

    CameraController lookup(String key) throws LookupException;
}
