/*
 * Fragment that passes configuration, resume and activity-created events to an optional
 * NotchHelper and tears that helper down on destroy. Every hook checks for null, so before a
 * helper is assigned the fragment behaves like a plain Fragment.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class DelegatingFragment extends Fragment {
     public NotchHelper notchHelper;

     @Override
     public void onConfigurationChanged(Configuration configuration) {
          super.onConfigurationChanged(configuration);
          NotchHelper helper = this.notchHelper;
          if (helper != null) {
               helper.onConfigurationChanged(configuration);
          }

     }

     @Override
     public void onResume() {
          super.onResume();
          NotchHelper helper = this.notchHelper;
          if (helper != null) {
               helper.onResume();
          }

     }

     public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
          NotchHelper helper = this.notchHelper;
          if (helper != null) {
               // The helper receives the current resource configuration once the activity exists,
               // so its orientation starts in step.
               helper.updateOrientation(this.getResources().getConfiguration());
          }

     }

     public void onDestroy() {
          super.onDestroy();
          NotchHelper helper = this.notchHelper;
          if (helper != null) {
               // Teardown clears the notch info, destroys the ImmersionBar controller and nulls
               // it, and then detaches the helper so later lifecycle calls skip it.
               helper.notchInfo = null;
               ImmersionBar bar = helper.controller;
               if (bar != null) {
                    bar.onDestroy();
                    helper.controller = null;
               }
               this.notchHelper = null;
          }
     }
}
