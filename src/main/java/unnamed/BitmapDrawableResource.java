/*
 * Adapts a Bitmap resource into a BitmapDrawable resource. Size, recycling and initialization are
 * delegated to the wrapped bitmap resource, and get builds a drawable over its bitmap using the
 * given Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A resource wrapping a {@link BitmapDrawable}. */
public final class BitmapDrawableResource implements Resource, Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
    Preconditions.checkNotNull(resources);
    this.resources = resources;
    Preconditions.checkNotNull(bitmapResource);
    this.bitmapResource = bitmapResource;
  }

  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public Object get() {
    // Each call allocates a new BitmapDrawable around whatever the wrapped resource currently
    // returns.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void recycle() {
    // Recycling goes straight to the wrapped resource; drawables handed out earlier still
    // reference its bitmap.
    bitmapResource.recycle();
  }

  @Override
  public void initialize() {
    // Initialization is forwarded only when the wrapped resource supports it; otherwise this is a
    // no-op.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }
}
