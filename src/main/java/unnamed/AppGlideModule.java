/*
 * Base Glide module whose applyOptions leaves the builder unchanged; c() returns false only when
 * the instance is a CustomGlideModule and true for any other subclass.
 */
package unnamed;

import android.content.Context;

import com.ralrenia.cache.cache.CustomGlideModule;

public abstract class AppGlideModule extends ModuleBase implements ModuleRegistrar {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.b builder) {
    }

    public boolean c() {
        boolean isCustomModule = this instanceof CustomGlideModule;
        return !isCustomModule;
    }
}
