/*
 * Measures a string's width and ascent-based height with an anti-aliased TextPaint, and caches the
 * width until it is marked dirty. Font loading results and text appearance changes set the dirty
 * flag and tell the weakly held Callback to invalidate, so the next measureWidth measures again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {

  public float textWidth;

  public float textHeight;

  public boolean textWidthDirty = true;

  public WeakReference<Callback> callbackRef = new WeakReference<>(null);

  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  public final TextPaint textPaint = new TextPaint(1);

  public final CertificateChecker fontCallback = new CertificateChecker() {
    @Override
    public final void onFontRetrievalFailed(int i8) {
      TextMeasurer textMeasurer = TextMeasurer.this;
      textMeasurer.textWidthDirty = true;
      Callback callback = textMeasurer.callbackRef.get();
      if (callback != null) {
        callback.invalidate();
      }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z8) {
      // When the boolean argument is true nothing changes; otherwise the width is marked stale and
      // the callback is invalidated.
      if (z8) {
        return;
      }
      TextMeasurer textMeasurer = TextMeasurer.this;
      textMeasurer.textWidthDirty = true;
      Callback callback = textMeasurer.callbackRef.get();
      if (callback != null) {
        callback.invalidate();
      }
    }
  };

  public TextAppearance textAppearance;

  public TextMeasurer(Callback callback) {
    this.callbackRef = new WeakReference<>(callback);
  }

  public final void measure(String str) {
    TextPaint textPaint = this.textPaint;
    if (str == null) {
      this.textWidth = 0.0f;
    } else {
      this.textWidth = textPaint.measureText((CharSequence) str, 0, str.length());
    }
    // Height is the absolute value of the ascent from the current font metrics. Null text gives a
    // width and height of zero.
    this.textHeight = str != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0f;
    this.textWidthDirty = false;
  }

  public final float measureWidth(String str) {
    // The cache ignores the argument: while the width is not dirty, a different string still
    // returns the earlier width.
    if (!this.textWidthDirty) {
      return this.textWidth;
    }
    measure(str);
    return this.textWidth;
  }

  public final void setTextAppearance(TextAppearance textAppearance, Context context) {
    // Repeated calls with the same appearance do nothing. Switching to null only notifies the
    // callback and leaves the paint and the dirty flag as they were.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        TextPaint textPaint = this.textPaint;
        CertificateChecker certificateChecker = this.fontCallback;
        textAppearance.f(context, textPaint, certificateChecker);
        Callback callback = this.callbackRef.get();
        if (callback != null) {
          // The paint takes the callback's drawable state between the two appearance calls.
          textPaint.drawableState = callback.getState();
        }
        textAppearance.e(context, textPaint, certificateChecker);
        this.textWidthDirty = true;
      }
      Callback callback2 = this.callbackRef.get();
      if (callback2 != null) {
        callback2.invalidate();
        callback2.onStateChange(callback2.getState());
      }
    }
  }

  public interface Callback {
    void invalidate();

    int[] getState();

    boolean onStateChange(int[] state);
  }
}
