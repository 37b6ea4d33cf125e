package unnamed;

/**
 * Progress of picking images from the gallery and uploading them as AI materials.
 */
public interface UploadListener {
    void onGalleryResult();

    void onUploadStart();

    void onUploadAfter();

    void onUploadSucceed(int aiType);
}
