package unnamed

/**
 * AlistLineSelector.startSelection 第三参数：全量 Alist 线路全部不通时的回调。
 */
object AllFailedHandler : () -> Unit {
    override fun invoke() {
        // When every Alist line fails, another full round is started until the retry limit is
        // reached.
        CdnLineSelector2.retryRound("alist_all_failed")
    }
}
