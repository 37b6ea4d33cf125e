// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry here serves: only what the app calls.
package cn.bingoogolapple.qrcode.core;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/** Reads the code in a picture file off the main thread and hands the result to the view. */
public class ProcessDataTask extends AsyncTask<Void, Void, String> {
    private final QRCodeView qrCodeView;
    private final String picturePath;

    public ProcessDataTask(QRCodeView qrCodeView, String picturePath) {
        this.qrCodeView = qrCodeView;
        this.picturePath = picturePath;
    }

    @Override
    protected String doInBackground(Void... params) {
        return qrCodeView.processBitmapData(BitmapFactory.decodeFile(picturePath));
    }

    @Override
    protected void onPostExecute(String result) {
        qrCodeView.mProcessDataTask = null;
        qrCodeView.onPostParseData(result);
    }
}
