/*
 * Copies the system display's xdpi onto each DisplayMetrics it can reach: the system Resources
 * metrics, a second Resources object, and the DisplayMetrics fields of the system Resources found
 * by reflection. The first run walks the class hierarchy and stores matching fields in
 * Router.displayMetricsFields; later runs reuse that list instead of scanning again.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class DisplayMetricsFixer implements Runnable {
    @Override
    public final void run() {
        Resources systemResources = Resources.getSystem();
        float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        systemResources.getDisplayMetrics().xdpi = xdpi;
        com.blankj.utilcode.util.i.a().getResources().getDisplayMetrics().xdpi = xdpi;
        ArrayList cachedFields = Router.displayMetricsFields;
        if (cachedFields == null) {
            // The cache is created before the scan, so even a scan that returns early leaves a
            // list that later runs will use as is.
            Router.displayMetricsFields = new ArrayList<>();
            Class<?> currentClass = systemResources.getClass();
            while (true) {
                if (currentClass != null) {
                    Field[] declaredFields = currentClass.getDeclaredFields();
                    if (declaredFields == null || declaredFields.length <= 0) {
                        return;
                    }
                    for (Field field : declaredFields) {
                        // isAssignableFrom also matches fields declared as a supertype of
                        // DisplayMetrics; if such a field holds another type, the cast fails and
                        // the catch below skips it.
                        if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                            field.setAccessible(true);
                            DisplayMetrics displayMetrics = null;
                            try {
                                displayMetrics = (DisplayMetrics) field.get(systemResources);
                            } catch (Exception e) {
                                // an unreadable field is skipped
                            }
                            if (displayMetrics != null) {
                                Router.displayMetricsFields.add(field);
                                displayMetrics.xdpi = xdpi;
                            }
                        }
                    }
                    currentClass = currentClass.getSuperclass();
                } else {
                    return;
                }
            }
        } else {
            Iterator it = cachedFields.iterator();
            while (it.hasNext()) {
                try {
                    DisplayMetrics displayMetrics = (DisplayMetrics) ((Field) it.next()).get(systemResources);
                    if (displayMetrics != null) {
                        displayMetrics.xdpi = xdpi;
                    }
                } catch (Exception e) {
                    // A failure on one cached field is printed and the remaining fields are still
                    // updated.
                    e.printStackTrace();
                }
            }
        }
    }
}
