package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop step of the picture picker. No crop screen is available, so the whole picture is taken as
 * the crop: it is copied to the output and the picker gets the crop result at once.
 */
public final class ImageCropEngine implements CropFileEngine {
    /** The options describe a crop screen's look, which this step has none of. */
    public ImageCropEngine(UCrop.Options options) {
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent result = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(srcUri);
             OutputStream out = fragment.requireContext().getContentResolver().openOutputStream(destinationUri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destinationUri);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, srcUri);
        }
        fragment.onActivityResult(requestCode, resultCode, result);
    }
}
