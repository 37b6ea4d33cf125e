package unnamed;

import com.ralrenia.cache.bean.SheetFolder;

public final class FolderClickHandler extends LambdaBase implements CdnLineConsumer {

    public final FolderSheet host;

    public FolderClickHandler(FolderSheet host) {
        super(1);
        this.host = host;
    }

    /**
     * A non-SheetFolder argument throws ClassCastException before the host is reached.
     */
    @Override
    public Object invoke(Object p1) {
        SheetFolder target = (SheetFolder) p1;
        Intrinsics.f(target, "target");
        FolderSheet this$0 = this.host;
        FolderSheet.handleFolderClick(this$0, target);
        return Unit.INSTANCE;
    }
}
