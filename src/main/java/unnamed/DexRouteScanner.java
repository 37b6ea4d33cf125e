/*
 * Scans one dex or zip file for class names that begin with the ARouter routes package and adds
 * each match to a caller-supplied set. It then counts down a latch, so a caller can wait for
 * several scanners to finish.
 */
package unnamed;

import dalvik.system.DexFile;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class DexRouteScanner implements Runnable {
   public final String dexPath;
   public final String routePrefix;
   public final Set routes;
   public final CountDownLatch latch;

   /**
    * Every path counts the latch down exactly once. This covers success, a failure before the file
    * opens, and a failure after it opens.
    */
   @Override
   public final void run() {
      DexFile dexFile = null;
      String dexPath = this.dexPath;
      CountDownLatch latch = this.latch;

      try {
         if (dexPath.endsWith(".zip")) {
            // Zip archives must be loaded with an output path for the optimized dex, which is the
            // input path plus ".tmp".
            dexFile = DexFile.loadDex(dexPath, dexPath + ".tmp", 0);
         } else {
            dexFile = new DexFile(dexPath);
         }

         Enumeration<String> entries = dexFile.entries();

         while(entries.hasMoreElements()) {
            String entry = entries.nextElement();
            if (entry.startsWith(this.routePrefix)) {
               this.routes.add(entry);
            }
         }
      } catch (Throwable e) {
         // If the failure happened after opening, routes found so far stay in the set and
         // execution falls through to close the file.
         if (dexFile == null) {
            latch.countDown();
            return;
         }
      }

      try {
         dexFile.close();
      } catch (Throwable e) {
         // a failed close does not affect the collected routes
      }

      latch.countDown();
   }

   public DexRouteScanner(String dexPath, HashSet routes, CountDownLatch latch) {
      this.dexPath = dexPath;
      this.routePrefix = "com.alibaba.android.arouter.routes";
      this.routes = routes;
      this.latch = latch;
   }
}
