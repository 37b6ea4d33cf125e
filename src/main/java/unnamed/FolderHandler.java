/*
 * Handles a folder click as a one-argument Kotlin function. invoke casts its argument to
 * SheetFolder, rejects null, hands the folder to the FolderSheet's handleFolderClick and returns
 * Unit.
 */
package unnamed;

import com.ralrenia.cache.bean.SheetFolder;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FolderHandler extends Lambda implements SingleArgFunction {

    public final FolderSheet this$0;

    public FolderHandler(FolderSheet folderSheet) {
        super(1);
        this.this$0 = folderSheet;
    }

    @Override
    public final Object invoke(Object target) {
        SheetFolder folder = (SheetFolder) target;
        NullChecks.checkParameter(folder, "target");
        this.this$0.handleFolderClick(folder);
        return Unit.INSTANCE;
    }
}
