/*
 * Adapts Uri models to a loader of UrlModel. Only http and https Uris are handled; buildLoadData
 * turns the Uri into a string-based UrlModel and passes the same width, height and options to the
 * wrapped loader. StreamFactory builds the loader from the registry's UrlModel-to-InputStream
 * loader.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WebUriLoader<Data> implements DataLoader {
  /**
   * The match is case-sensitive, so "HTTP" is rejected; a Uri with no scheme gives null, which the
   * set never contains.
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  public final DataLoader<UrlModel, Data> modelLoader;

  public WebUriLoader(DataLoader<UrlModel, Data> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public final DataLoader.LoadData buildLoadData(Object model, int width, int height, OptionSet options) {
    Uri uri = (Uri) model;
    // Only the Uri's string form is carried over; the size and options are passed unchanged.
    return modelLoader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
  }

  @Override
  public final boolean handles(Object model) {
    Uri uri = (Uri) model;
    return SCHEMES.contains(uri.getScheme());
  }

  /** Factory for loading {@link InputStream}s from http/https {@link Uri}s. */
  public static final class StreamFactory implements DataLoaderFactory<Uri, InputStream> {

    @Override
    public final DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
      return new WebUriLoader<>(registry.build(UrlModel.class, InputStream.class));
    }
  }
}
