/*
 * Maps any input to the result of calling g() on the stored view's d field, ignoring the input.
 */
package unnamed;

public final class CameraStateMapper implements ae {
   public final androidx.camera.view.a previewView;

   public CameraStateMapper(androidx.camera.view.a previewView) {
      this.previewView = previewView;
   }

   @Override
   public final ba1 apply(Object input) {
      return this.previewView.d.g();
   }
}
