package com.ralrenia.cache.cdnline;

public final class CdnLineUrlHelper {

    private CdnLineUrlHelper() {
    }

    /** The image url moved onto the active image line. */
    public static String resolveImage(String url) {
        return CdnLineFacade.INSTANCE.resolve(CdnLineKind.IMAGE, url);
    }
}
