package unnamed

import android.text.Editable

/**
 * Set up inside [addTextChangedListener]: afterTextChanged receives the field's text after each
 * change.
 */
class TextWatcherBuilder {
    @JvmField
    var afterTextChanged: ((Editable) -> Unit)? = null
}
