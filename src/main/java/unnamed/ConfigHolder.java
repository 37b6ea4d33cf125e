package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Exposes a config object through getConfig, while getId has no result.
 */
public interface ConfigHolder {
   void getId();

   eu getConfig();

    /**
     * Builds its config once, in the constructor, and getConfig hands back that same instance on
     * every call.
     */
    public static final class DefaultConfig implements ConfigHolder {
        public final eu config;

      @Override
      public final void getId() {
      }

      @Override
      public final eu getConfig() {
         return this.config;
      }

      public DefaultConfig() {
         HashSet hashSet = new HashSet();
         im1 mutableOptions = im1.B();
         ArrayList arrayList = new ArrayList();
         il2 tagSource = km1.c();
         Object defaultOption = eu.h;
         // Built from a new, empty HashSet, so the entry list starts empty.
         ArrayList entries = new ArrayList(hashSet);
         vs1 options = vs1.A(mutableOptions);
         il2 emptyTags = il2.b;
         ArrayMap map = new ArrayMap();

         // copy every tag into a new bundle
         for (String key : tagSource.b()) {
            map.put(key, tagSource.a(key));
         }

         // The tags hold the source's keys and values as they stood when this constructor ran.
         il2 tags = new il2(map);
         this.config = new eu(entries, options, -1, arrayList, false, tags, null);
      }
   }
}
