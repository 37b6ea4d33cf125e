/*
 * Finds the scroll factor for a view configuration. It uses the hidden getScaledScrollFactor
 * method when reflection found it, and otherwise the theme's listPreferredItemHeight in pixels.
 * Two nested helpers call newer ViewConfiguration methods directly.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ScrollFactorCompat {
   /**
    * Non-null only on API 25 when the lookup succeeded.
    */
   public static final Method scaledScrollFactorMethod;

   static {
      Method method=null;
      if (Build.VERSION.SDK_INT==25){
         try {
            method=ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
         } catch (Exception e){
            // Hidden method unavailable; the theme-based fallback is used instead.
         }
      }
      scaledScrollFactorMethod=method;
   }

   public static float getScrollFactor(ViewConfiguration viewConfiguration,
                                       Context context){
      // The check allows 25 and above, but the method is looked up only on exactly 25, so later
      // versions fall through to the theme value.
      if (Build.VERSION
         .SDK_INT>=25){
         Method method=scaledScrollFactorMethod;
         if (method!=null){
            try {
               // The Integer result is boxed by invoke, then widened to float.
               int value=(Integer)method.invoke(viewConfiguration);
               return (float)value;
            } catch (Exception e){
               // Falls through to the theme-based value.
            }
         }
      }
      TypedValue typedValue=new TypedValue();
      boolean resolveAttribute=context.getTheme()
         .resolveAttribute(
            android.R.attr.listPreferredItemHeight,
            typedValue,
            true);

      // Converts the dimension to pixels with the display metrics. Returns 0 when the attribute
      // does not resolve.
      return resolveAttribute? typedValue
         .getDimension(context.getResources()
            .getDisplayMetrics())
         :0.0F;

   }

   /**
    * These call API 26 and API 28 ViewConfiguration methods with no version check, so callers must
    * check the SDK level first.
    */
   public static final
   class ScrollFactorHelper {
      public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration){
         return viewConfiguration.getScaledHorizontalScrollFactor();
      }

      public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration){
         return viewConfiguration.getScaledVerticalScrollFactor();
      }
   }

   public static final
   class HoverSlopHelper {
      public static int getScaledHoverSlop(ViewConfiguration viewConfiguration){
         return viewConfiguration.getScaledHoverSlop();
      }

      public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration){
         return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
      }
   }
}
