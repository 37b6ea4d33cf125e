/*
 * Kotlin three-argument callback that acts only when its flag is false. It splits the third string
 * on semicolons and shuffles the pieces. If any pieces remain, it replaces the shared TagStore
 * item list with them and calls TagStore.update with the key and name captured at construction. A
 * true flag leaves everything unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TagSelectionCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
    public final String $sourceKey;
    public final String $sourceName;

    public TagSelectionCallback(String str, String str2) {
        super(3);
        this.$sourceKey = str;
        this.$sourceName = str2;
    }

    @Override
    public final Unit invoke(Boolean bool, String str, String str2) {
        boolean booleanValue = bool.booleanValue();
        // Only the second argument is null-checked here.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
        if (!booleanValue) {
            List shuffledCopy = ListUtils.shuffledCopy(CollectionUtilsKt.toList(StringUtils2.split(str2, new String[]{";"})));
            // An empty result leaves the previous TagStore items and state untouched.
            if (!((ArrayList) shuffledCopy).isEmpty()) {
                ArrayList arrayList = TagStore.items;
                arrayList.clear();
                arrayList.addAll(shuffledCopy);
                TagStore.update(this.$sourceKey, this.$sourceName);
            }
        }
        return Unit.INSTANCE;
    }
}
