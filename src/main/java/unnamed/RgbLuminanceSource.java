package unnamed;

/**
 * RGB图像转换为灰度亮度数据
 */
@SuppressWarnings("unused")
public final class RgbLuminanceSource extends LuminanceSource {
    public final byte[] luminance;
    public final int dataWidth;
    public final int dataHeight;

    public RgbLuminanceSource(final int width, final int height, final int[] pixels) {
        super(width, height);

        dataWidth = width;
        dataHeight = height;

        // Convert the entire image to a greyscale array up front.
        luminance = new byte[dataWidth * dataHeight];

        // Assumes pixels holds at least width*height entries in row-major ARGB order; a shorter
        // array throws.
        for (int i = 0; i < luminance.length; ++i) {
            // Calculate luminance cheaply, favoring green.
            int r = (pixels[i] >> 16) & 0xFF;
            // Green is taken already doubled: shifting by 7 instead of 8 and masking with 0x1FE
            // gives 2*g, so the sum weights green twice.
            int g2 = (pixels[i] >> 7) & 0x1FE; // 2* g
            int b = pixels[i] & 0xFF;
            // Sum of r + 2g + b is at most 1020, so dividing by 4 keeps the result within 0..255;
            // e.g. white 0xFFFFFF gives 255.
            luminance[i] = (byte) ((r + g2 + b) / 4);
        }
    }

    @Override
    public final byte[] getMatrix() {

        // If the caller asks for the entire underlying image, skip the copy and
        // give them the original data.
        if (width == dataWidth && height == dataHeight) {
            // Returns the internal array itself, so callers that modify it change this source's
            // data.
            return luminance;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        // The crop always starts at the top-left corner, so the offset is zero.
        int inputOffset = 0 * dataWidth + 0;
        if (width == dataWidth) {
            // Rows are contiguous when the width matches, so copy them in one go.
            System.arraycopy(luminance, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(luminance, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }


    @Override
    public final byte[] getRow(int y, byte[] row) {

        if (y < 0 || y >= height) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }

        // A null or too-short buffer is replaced; a longer one is reused with only the first width
        // bytes written.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + 0) * dataWidth + 0;
        System.arraycopy(luminance, offset, row, 0, width);
        return row;
    }
}
