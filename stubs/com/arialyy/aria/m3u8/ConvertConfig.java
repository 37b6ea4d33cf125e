// Stand-in for the ConvertConfig of the Aria build the app was made with; served Aria 3.8.16 has no such class. It only keeps the converter PlayerApplication sets.
package com.arialyy.aria.m3u8;

import com.arialyy.aria.core.processor.IVodTsUrlConverter;

/** The app-wide ts-URL converter that m3u8 video downloads are set up with. */
public final class ConvertConfig {
    private static final ConvertConfig CONFIG = new ConvertConfig();

    private IVodTsUrlConverter convert;

    private ConvertConfig() {
    }

    public static ConvertConfig getConfig() {
        return CONFIG;
    }

    public IVodTsUrlConverter getConvert() {
        return convert;
    }

    public void setConvert(IVodTsUrlConverter convert) {
        this.convert = convert;
    }
}
