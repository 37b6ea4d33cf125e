/*
 * Glide request manager that produces CustomImageRequest objects and keeps its default options as
 * CustomRequestOptions. The typed load and as methods rely on asType, so the superclass builders
 * return the custom request type that the casts here expect.
 */
package unnamed;

import android.content.Context;

import com.ralrenia.cache.bean.ImageModel;

import java.io.File;

/**
 * 自定义GlideRequests
 */
public final class CustomRequestManager extends ImageRequestManager {

    @Override
    public final ImageRequest asType(Class cls) {
        return new CustomImageRequest<>(this.glide, this, cls, this.context);
    }

    /**
     * 替换默认配置
     */
    @Override
    public final void setRequestOptions(TransformationOptions options) {
        // Options of any other type are applied onto a fresh CustomRequestOptions, so the stored
        // options are always the custom type.
        if (!(options instanceof CustomRequestOptions)) {
            options = new CustomRequestOptions().apply(options);
        }
        synchronized (this) {
            // The options are assigned under the manager's lock, so readers that synchronize on
            // this manager see a complete options object.
            this.requestOptions = options.copy().autoClone();
        }
    }

    public CustomRequestManager(com.bumptech.glide.Glide glide, LifecycleHook lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final ImageRequest asBitmap() {
        return (CustomImageRequest) super.asBitmap();
    }

    @Override
    public final ImageRequest asDrawable() {
        return (CustomImageRequest) super.asDrawable();
    }

    @Override
    public final ImageRequest load(ImageModel imageModel) {
        return (CustomImageRequest) super.load(imageModel);
    }

    @Override
    public final ImageRequest load(File file) {
        return (CustomImageRequest) super.load(file);
    }

    @Override
    public final ImageRequest load(Integer num) {
        return (CustomImageRequest) super.load(num);
    }

    @Override
    public final ImageRequest load(String str) {
        return (CustomImageRequest) super.load(str);
    }
}
