@file:JvmName("ViewExtensions")

package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Adds a text watcher configured by [block]; only the after-change callback is used.
 */
fun EditText.addTextChangedListener(block: TextWatcherBuilder.() -> Unit) {
    val builder = TextWatcherBuilder().apply(block)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            builder.afterTextChanged?.invoke(s)
        }
    })
}
