/*
 * Provides a quantity picker made of a minus button, an editable count and a plus button, inflated
 * from a layout and styled from XML attributes. Button clicks and typed text both go through the
 * count EditText. Its TextWatcher clamps every change to the range from 1 to the smaller of buyMax
 * and inventory. Calling setText inside the watcher fires the watcher again, and that second pass
 * finds a legal value and returns.
 */
package com.ralrenia.cache.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import f4bzgksh10.onci.q6l5agx.R.styleable
import f4bzgksh10.onci.q6l5agx.R
import kotlin.math.min

class NumberButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener, TextWatcher {
    private var valueListener: ((String) -> Unit)? = null
    /**
     * inventory and buyMax are both upper limits, but only the smaller one applies; Int.MAX_VALUE
     * leaves a limit open.
     */
    var inventory = Int.MAX_VALUE
    var buyMax = Int.MAX_VALUE
    private lateinit var countView:EditText
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_sub_item, this)
        val btnAdd = findViewById<View>(R.id.button_add)
        btnAdd.setOnClickListener(this)
        val btnSub = findViewById<View>(R.id.button_sub)
        btnSub.setOnClickListener(this)
        val textSub = findViewById<TextView>(R.id.tv_sub_bg)
        val addBg = findViewById<ImageView>(R.id.tv_add_bg)
        countView = findViewById(R.id.text_count)
        countView.addTextChangedListener(this)
        countView.setOnClickListener(this)
        // Attributes are read by their position in the NumberButton styleable array. The -1
        // defaults mark sizes that were not set, and the checks below skip them so the layout's
        // own sizes stay.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.NumberButton)
        val editable = styled.getBoolean(4, true)
        val btnWidth = styled.getDimensionPixelSize(0, -1)
        val tvWidth = styled.getDimensionPixelSize(5, -1)
        val tvSize = styled.getDimensionPixelSize(3, -1)
        //获取颜色特征码
        val color = styled.getColor(2, Color.BLACK)
        val imageResId = styled.getResourceId(1, android.R.drawable.ic_input_add)
        styled.recycle()
        setEditable(editable)
        countView.setTextColor(color)
        textSub.setTextColor(color)
        addBg.setImageResource(imageResId)
        if (tvSize > 0) {
            countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize.toFloat())
        }
        if (btnWidth > 0) {
            // Both buttons share one params object, so they get the same width and full height.
            val layoutParams = LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            btnSub.layoutParams = layoutParams
            btnAdd.layoutParams = layoutParams
        }
        if (tvWidth > 0) {
            val layoutParams = LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            countView.layoutParams = layoutParams
        }
    }

    private fun setEditable(enable: Boolean) {
        // When editable, DigitsKeyListener lets only digits be typed. Otherwise the key listener
        // is removed and the field cannot take focus, so only the buttons change the count.
        val digitsKeyListener = if (enable) {
            countView.isFocusable = true
            DigitsKeyListener()
        } else {
            countView.isFocusable = false
            null
        }
        countView.keyListener = digitsKeyListener
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(
        s: CharSequence, start: Int, count: Int,
        after: Int
    ) {
    }

    /**
     * 文本数值变化时，设置内部count值，如数据不合法或超出边界值，则重置为合法值
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val value = number
        if (value <= 0) {
            countView.setText("1")
        } else {
            // Example: with buyMax 5 and inventory 3, typing 7 gives max 3, so the text becomes 3.
            val max = min(buyMax, inventory)
            if (value > max) {
                countView.setText("" + max)
            } else {
                return
            }
        }
    }

    val number: Int
        get() {
            // Reading the value has a side effect: empty text, non-numeric text, or a number too
            // large for Int is replaced by 1, and that change triggers onTextChanged.
            var num = 0
            try {
                num = Integer.parseInt(countView.text.toString())
            } catch (e: NumberFormatException) {
                countView.setText("1")
                num = 1
            }
            return num
        }

    override fun onClick(v: View) {
        val id = v.id
        val number = number
        when (id) {
            R.id.button_add -> {
                // Plus stops at the cap and minus stops at 1. The new text then passes through
                // onTextChanged like typed input.
                if (number < Math.min(buyMax, inventory)) {
                    countView.setText("" + (number + 1))
                }
            }
            R.id.button_sub -> {
                if (number > 1) {
                    countView.setText("" + (number - 1))
                }
            }
            R.id.text_count -> {
                countView.setSelection(countView.text.toString().length)
            }
        }
        valueListener?.invoke(countView.text.toString())
    }
}
