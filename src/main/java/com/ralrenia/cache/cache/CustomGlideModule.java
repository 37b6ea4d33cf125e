/*
 * Registers a Glide loader that turns ImageModel values into InputStreams. The factory builds an
 * ImageModelLoader, which keys each load by model.getCacheKey() and hands fetching to
 * CdnImageFetcher, using the shared OkHttp client from RetrofitProvider.
 */
package com.ralrenia.cache.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.ralrenia.cache.bean.ImageModel;

import java.io.InputStream;
import okhttp3.OkHttpClient;
import unnamed.CdnImageFetcher;
import unnamed.RetrofitProvider;

@GlideModule
public final class CustomGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places this loader ahead of any other registered for ImageModel, so Glide tries
        // it first.
        registry.prepend(ImageModel.class, InputStream.class, new ImageModelLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip modules declared in the manifest and use only annotated
        // ones.
        return false;
    }

    public static final class ImageModelLoader implements ModelLoader<ImageModel, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(ImageModel model, int width, int height, Options options) {
            OkHttpClient client = (OkHttpClient) RetrofitProvider.defaultClient.getValue();
            // Cache entries are keyed by getCacheKey(), so two models with the same key share one
            // cached image.
            return new LoadData<>(new ObjectKey(model.getCacheKey()), new CdnImageFetcher(client, model));
        }

        @Override
        public boolean handles(ImageModel model) {
            return true;
        }

        public static final class Factory implements ModelLoaderFactory<ImageModel, InputStream> {

            @Override
            public ModelLoader<ImageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new ImageModelLoader();
            }

            @Override
            public void teardown() {
            }
        }
    }
}
