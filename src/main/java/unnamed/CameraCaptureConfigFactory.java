/*
 * Builds an immutable camera session configuration for a requested template type and capture mode.
 * createConfig fills one MutableOptions bag step by step: callback SessionSettings built around an
 * ExecutorHolder.Builder carrying the chosen template, the session configurer, a repeating
 * ExecutorHolder, the capture type, and display-derived size and rotation. It then freezes the bag
 * with ImmutableOptions.from. The DisplayInfoManager obtained in the constructor is the only state
 * kept between calls.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class CameraCaptureConfigFactory implements ConfigFactory {
    public final DisplayInfoManager displayInfo;

    public CameraCaptureConfigFactory(Context context) {
        this.displayInfo = DisplayInfoManager.getInstance(context);
    }

    @Override
    public SessionConfig createConfig(ConfigFactory.TemplateType templateType, int captureMode) {
        MutableOptions from = MutableOptions.create();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ExecutorHolder.Builder builder = new ExecutorHolder.Builder();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        // Picks the builder's template by enum ordinal. Ordinal 0 gives 5 when captureMode is 2
        // and 1 otherwise, ordinals 1 and 2 give 1, and ordinal 3 gives 3. Any later ordinal
        // leaves the builder's default untouched.
        int ordinal = templateType.ordinal();
        if (ordinal == 0) {
            builder.templateType = captureMode == 2 ? 5 : 1;
        } else if (ordinal == 1 || ordinal == 2) {
            builder.templateType = 1;
        } else if (ordinal == 3) {
            builder.templateType = 3;
        }
        // Only preview requests where the TonemapQuirk is present get an extra callback that sets
        // TONEMAP_MODE to 2.
        if (templateType == ConfigFactory.TemplateType.PREVIEW && Quirks.get(TonemapQuirk.class) != null) {
            MutableOptions create = MutableOptions.create();
            CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
            Integer numValueOf = 2;
            create.insertOption(CaptureRequestBuilder.optionOf(key), numValueOf);
            ImmutableOptions immutableOptionsFrom = ImmutableOptions.from(create);
            builder.addCallback(new CaptureRequestBuilder(immutableOptionsFrom));
        }
        from.insertOption(OptionKeys.CALLBACKS, new SessionSettings(new ArrayList(linkedHashSet), arrayList, arrayList2, arrayList4, arrayList3, builder.build(), null));
        from.insertOption(OptionKeys.DEVICE_CALLBACKS, Camera2SessionConfigurer.INSTANCE);
        HashSet hashSet = new HashSet();
        MutableOptions mutableOptionsCreate = MutableOptions.create();
        ArrayList arrayList5 = new ArrayList();
        TagBundle tagBundleCreateEmpty = TagBundleFactory.createEmpty();
        int ordinal1 = templateType.ordinal();
        // Same ordinal mapping as above, except that ordinal 0 without captureMode 2 yields 2 and
        // unmatched ordinals yield -1; for example, ordinal 0 with captureMode 2 gives 5.
        int i = ordinal1 != 0 ? ordinal1 != 1 && ordinal1 != 2 ? ordinal1 != 3 ? -1 : 3 : 1 : captureMode == 2 ? 5 : 2;
        Object defaultOption = ExecutorHolder.DEFAULT_OPTION;
        TagBundle emptyBundle = TagBundle.EMPTY;
        ArrayMap map = new ArrayMap();
        for (String tagKey : tagBundleCreateEmpty.listKeys()) {
            map.put(tagKey, tagBundleCreateEmpty.getTag(tagKey));
        }
        from.insertOption(OptionKeys.REPEATING, new ExecutorHolder(new ArrayList(hashSet), ImmutableOptions.from(mutableOptionsCreate), i, arrayList5, false, new TagBundle(map), null));
        from.insertOption(OptionKeys.CAPTURE_TYPE, templateType == ConfigFactory.TemplateType.IMAGE_CAPTURE ? CaptureTypeHolder.IMAGE : DefaultCaptureMode.INSTANCE);
        if (templateType == ConfigFactory.TemplateType.PREVIEW) {
            from.insertOption(CaptureKeys.MAX_RESOLUTION, this.displayInfo.getMaxSize());
        }
        // The display's current rotation value is stored under the SENSOR_ORIENTATION key for
        // every template type.
        int rotation = this.displayInfo.getDisplay().getRotation();
        from.insertOption(CaptureKeys.SENSOR_ORIENTATION, Integer.valueOf(rotation));
        if (templateType == ConfigFactory.TemplateType.VIDEO_CAPTURE) {
            from.insertOption(OptionKeys.VIDEO_STABILIZATION, Boolean.TRUE);
        }
        return ImmutableOptions.from(from);
    }
}
