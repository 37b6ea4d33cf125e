/*
 * Implements several unrelated callback interfaces in one class and chooses its behaviour from the
 * kind value given to the constructor. The switch-based methods map values, build extractors and
 * bind banner items per kind; the other methods act the same for every kind.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchDispatcher implements
    ValueMapper,
    DebugViewProvider,
    ExtractorsFactory,
    EventStore.EventStoreListener,
    AnimationHooks.Listener,
    ViewAnimationCallback,
    XBanner.XBannerAdapter,
    ConfirmDialog.OnConfirmListener
{
    /**
     * Any kind not named in a switch takes that switch's default branch.
     */
    public final int kind;

    @Override
    public final Object apply(Object object) {
        // Kind 0 reads a List and yields true if it contains Boolean true; every other kind reads
        // a Cursor and returns the first column of its next row as a long, or 0 when there is no
        // next row.
        switch (this.kind) {
            case 0: {
                List list = (List)object;
                return list.contains(true);
            }
            default: {
                Cursor c = (Cursor)object;
                EventKeyValue eventKeyValue = EventStore.EmptyKey;
                if (c.moveToNext()) {
                    return c.getLong(0);
                }
                return 0L;
            }
        }
    }

    @Override
    public final void loadBanner(XBanner banner, Object object, View view, int position) {
        // Kind 8 needs a non-null Advertisment model and an ImageView and loads the picture with
        // rounded corners; kind 10 and all other kinds hand off to the activities' static binders.
        switch (this.kind) {
            case 8: {
                Intrinsics.checkNotNullParameter(object, "model");
                Intrinsics.checkNotNullParameter(view, "view");
                ImageLoader.INSTANCE.loadRoundedImage((ImageView)view, ((Advertisment)object).getPic());
                return;
            }
            case 10: {
                MoviesDetailActivity.bindBannerItem(banner, object, view, position);
                return;
            }
            default: {
                StarDetailActivity.bindAdItem(banner, object, view, position);
                return;
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Same for every kind: opens the login route when the dialog is confirmed.
        Router.navigateTo("/app/login");
    }

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void applyTranslation(ValueAnimator valueAnimator, View view) {
        // The animator must supply Float values, which become the view's absolute Y translation
        // rather than an offset.
        view.setTranslationY(((Float)valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public final Extractor[] createExtractors() {
        // Extractor class by kind: 2 gives AMR, 3 gives Matroska, and any other kind gives program
        // stream.
        switch (this.kind) {
            case 2: {
                return AmrExtractor.a();
            }
            case 3: {
                return MatroskaExtractor.a();
            }
            default: {
                return PsExtractor.a();
            }
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Hands the URI and the response header map to the shared default helper, together with
        // this instance.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        // All branches and the fall-through make the same helper call, so kind has no effect here.
        switch (this.kind) {
            case 0: {
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            }
            case 1: {
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            }
            case 2: {
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            }
            case 3: {
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            }
        }
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProviderDefaults.getDebugPreviewSurfaceView(width, height);
    }

    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
