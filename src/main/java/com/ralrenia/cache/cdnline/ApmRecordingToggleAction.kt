/*
 * Asks for the opposite of the recording state captured when this was built.
 */
package com.ralrenia.cache.cdnline

internal class ApmRecordingToggleAction(
    private val onToggleRecording: (Boolean) -> Unit,
    private val recording: Boolean,
) : () -> Unit {
    override fun invoke() {
        onToggleRecording(!recording)
    }
}
