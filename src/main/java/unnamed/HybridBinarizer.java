package unnamed;

/**
 * Local thresholding binarizer: each 8x8 block of pixels is compared against a black point
 * derived from the surrounding blocks. Images below the minimum dimension use the
 * superclass implementation.
 */
public final class HybridBinarizer extends GlobalHistogramBinarizer {

    private static final int BLOCK_SIZE_POWER = 3;
    /**
     * 8 pixels per block side.
     */
    private static final int BLOCK_SIZE = 1 << BLOCK_SIZE_POWER;         // ...0100...00
    /**
     * Masks the pixels left over past the last full block, for example 100 & 7 = 4.
     */
    private static final int BLOCK_SIZE_MASK = BLOCK_SIZE - 1;      // ...0011...11
    // This class uses 5x5 blocks to compute local luminance, where each block is 8x8 pixels.
    // So this is the smallest dimension in each axis we can accept.
    private static final int MINIMUM_DIMENSION = BLOCK_SIZE * 5;
    /**
     * A block whose max minus min is at most 24 counts as low contrast.
     */
    private static final int MIN_DYNAMIC_RANGE = 24;

	public BitMatrix matrix;

    public HybridBinarizer(LuminanceSource source) { super(source); }

    // Calculates the final BitMatrix once for all requests.
    @Override
    public final BitMatrix getBlackMatrix() {
        // Cached after the first call, so later changes to the source are not seen.
        if (matrix != null) {
            return matrix;
        }
        LuminanceSource source = (LuminanceSource) this.source;
        int width = source.width;
        int height = source.height;
        if (width >= MINIMUM_DIMENSION && height >= MINIMUM_DIMENSION) {
            byte[] luminances = source.getMatrix();
            // Rounds up so a partial edge block still gets a black point, for example width 100
            // gives 12 full blocks plus 1.
            int subWidth = width >> BLOCK_SIZE_POWER;
            if ((width & BLOCK_SIZE_MASK) != 0) {
                subWidth++;
            }
            int subHeight = height >> BLOCK_SIZE_POWER;
            if ((height & BLOCK_SIZE_MASK) != 0) {
                subHeight++;
            }
            int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

            BitMatrix newMatrix = new BitMatrix(width, height);
            calculateThresholdForBlock(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            matrix = newMatrix;
        } else {
            // If the image is too small, fall back to the superclass implementation.
            matrix = super.getBlackMatrix();
        }
        return matrix;
    }

    // Thresholds every block against the average black point of the surrounding 5x5 blocks.
    private static void calculateThresholdForBlock(byte[] luminances,
                                                   int subWidth,
                                                   int subHeight,
                                                   int width,
                                                   int height,
                                                   int[][] blackPoints,
                                                   BitMatrix matrix) {
        // Edge blocks are pulled back to end exactly at the border, so they overlap the previous
        // block instead of reading past the array.
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // Clamped so the 5x5 window stays inside the grid; needs at least 5 blocks per axis,
            // which MINIMUM_DIMENSION guarantees.
            int top = cap(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = cap(x, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                // Integer division over the 25 neighbouring black points.
                int average = sum / 25;
                thresholdBlock(luminances, xOffset, yOffset, average, width, matrix);
            }
        }
    }

    private static int cap(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    // Applies a single threshold to a block of pixels, a row at a time.
    private static void thresholdBlock(byte[] luminances,
                                       int xoffset,
                                       int yoffset,
                                       int threshold,
                                       int stride,
                                       BitMatrix matrix) {
        // Row offset into the flat luminance array; stride is the image width.
        for (int y = 0, offset = yoffset * stride + xoffset; y < BLOCK_SIZE; y++, offset += stride) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((luminances[offset + x] & 0xFF) <= threshold) {
                    matrix.set(xoffset + x, yoffset + y);
                }
            }
        }
    }

    // Calculates a single black point for each block of pixels and saves it away.
    private static int[][] calculateBlackPoints(byte[] luminances,
                                                int subWidth,
                                                int subHeight,
                                                int width,
                                                int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << BLOCK_SIZE_POWER;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << BLOCK_SIZE_POWER;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int sum = 0;
                int min = 0xFF;
                int max = 0;
                // Partial edge blocks start at the clamped offset, so every block reads a full 8x8
                // area.
                for (int yy = 0, offset = yOffset * width + xOffset; yy < BLOCK_SIZE; yy++, offset += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        // finish the rest of the rows quickly
                        for (yy++, offset += width; yy < BLOCK_SIZE; yy++, offset += width) {
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }

                // The default estimate is the average of the values in the block.
                int average = sum >> (BLOCK_SIZE_POWER * 2);
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    // Low-contrast block: assume it is background and use half the minimum.
                    average = min / 2;

                    // The top row and left column have no earlier neighbours, so they keep half
                    // the minimum.
                    if (y > 0 && x > 0) {
                        // Use the weighted average of the neighbouring black points when the
                        // block's minimum lies below it.
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    
}
