package unnamed;

/**
 * Option keys for barcode encoding. Reordering constants changes their ordinal values.
 */
public enum BarcodeEncodeHint {
	/**
	 * 纠错级别。
	 */
	ERROR_CORRECTION,

	/**
	 * 编码字符集。
	 */
	CHARACTER_SET,

	/**
	 * 数据矩阵的形状。
	 */
	DATA_MATRIX_SHAPE,

	/**
	 * 条码的最小尺寸。
	 */
	MIN_SIZE,

	/**
	 * 条码的最大尺寸。
	 */
	MAX_SIZE,

	/**
	 * 空白边距。
	 */
	MARGIN,

	/**
	 * 是否使用紧凑版 PDF417 格式。
	 */
	PDF417_COMPACT,

	/**
	 * PDF417 码的压缩模式。
	 */
	PDF417_COMPACTION,

	/**
	 * PDF417 码的尺寸。
	 */
	PDF417_DIMENSIONS,

	/**
	 * Aztec 码的数据层数。
	 */
	AZTEC_LAYERS,

	/**
	 * QR 码版本。
	 */
	QR_VERSION,

	/**
	 * 是否使用 GS1 格式。
	 */
	GS1_FORMAT

}
