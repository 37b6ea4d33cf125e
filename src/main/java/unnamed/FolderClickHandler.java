/*
 * A Kotlin one-argument function that takes a SheetFolder, rejects null, passes it to the host
 * FolderSheet's handleFolderClick, and returns Unit.
 */
package unnamed;

import com.ralrenia.cache.bean.SheetFolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FolderClickHandler extends Lambda implements Function1 {

    public final FolderSheet host;

    public FolderClickHandler(FolderSheet host) {
        // The arity of 1 matches the single parameter that invoke accepts.
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object p1) {
        SheetFolder target = (SheetFolder) p1;
        Intrinsics.checkNotNullParameter(target, "target");
        FolderSheet this$0 = this.host;
        this$0.handleFolderClick(target);
        return Unit.INSTANCE;
    }
}
