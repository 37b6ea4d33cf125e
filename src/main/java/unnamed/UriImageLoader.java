/*
 * Model loader for Uri images. a accepts a Uri when AuthHolder.R(model) returns true and no path
 * segment equals video. b returns a key and a UriFetcher only for small requested sizes.
 * UriLoaderFactory creates a loader for each registry.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriImageLoader implements xi1 {
	public final Context context;

	@Override
	public final boolean a(Object o) {
		Uri model = (Uri) o;
		return AuthHolder.R(model) && !model.getPathSegments().contains("video");
	}

	@Override
	public final xi1.a b(Object o, int width, int height, ts1 options) {
		Uri model = (Uri) o;
		// Only explicit sizes up to 512 by 384 get a fetcher: e.g. 512x384 passes, while 513x100
		// or a dimension of Integer.MIN_VALUE returns null.
		if (width != Integer.MIN_VALUE
				&& height != Integer.MIN_VALUE
				&& width <= 512
				&& height <= 384) {
			UriKey key = new UriKey(model);

			Object unused = UriFetcher.a.b;
			ContentResolver contentResolver = context.getContentResolver();
			UriFetcher fetcher = UriFetcher.d(context, model, new UriFetcher.a(contentResolver));
			return new xi1.a<>(key, fetcher);
		}
		return null;
	}

	public UriImageLoader(Context context) {
		// Keeping the application context means the loader does not hold on to an Activity.
		this.context = context.getApplicationContext();
	}

	public static final class UriLoaderFactory implements yi1<Uri, InputStream> {
		public final Context context;

		public UriLoaderFactory(Context context) {
			this.context = context;
		}

		@Override
		public final xi1<Uri, InputStream> d(wl1 registry) {
			// Each call builds a new loader from the stored context; registry is not used.
			return new UriImageLoader(context);
		}
	}
}
