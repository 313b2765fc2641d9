/*
 * Draws a row of four page indicators centred in the view. The item at selectIndex is a pill of
 * selectedWidth and the rest are round dots of dotSize. Colours and sizes come from the
 * CustomPointIndicator XML attributes, falling back to the field defaults, and setSelectIndex
 * redraws the row. Items left of the pill sit at plain dot slots, while items right of it are
 * shifted by the pill's extra width.
 */
package com.tb.local.player.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util3.dpToPx
import iplayer.video.mdisk.terabox.com.R

class CustomPointIndicator : View {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initAttr(context, attrs)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotCount = 4
    private var selectIndex = 0
    private var dotColor = Color.parseColor("#40FFFFFF")
    private var selectedColor = Color.WHITE
    private var dotSize = 4.dpToPx().toFloat()
    private var dotSpacing = 4.dpToPx().toFloat()
    private var selectedWidth = 20.dpToPx().toFloat()
    private val selectedRect = RectF()

    /**
     * Runs after the property initializers, so each fallback passed to getColor or getDimension is
     * the default set above; the TypedArray is recycled once read.
     */
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val storeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPointIndicator)
        dotColor = storeArray.getColor(R.styleable.CustomPointIndicator_dotColor, dotColor)
        selectedColor = storeArray.getColor(R.styleable.CustomPointIndicator_selectedColor, selectedColor)
        dotSize = storeArray.getDimension(R.styleable.CustomPointIndicator_dotSize, dotSize)
        dotSpacing = storeArray.getDimension(R.styleable.CustomPointIndicator_dotSpacing, dotSpacing)
        selectedWidth = storeArray.getDimension(R.styleable.CustomPointIndicator_selectedWidth, selectedWidth)
        storeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // the selected item is drawn as a wide pill, the others as dots
        val totalWidth = (dotSize + dotSpacing) * (dotCount - 1) + selectedWidth
        // With the defaults (4dp dots, 4dp spacing, 20dp pill) the row is 3 * 8 + 20 = 44dp wide,
        // centred horizontally.
        val startX = (width - totalWidth) / 2
        val centerY = height / 2f

        (0 until dotCount).forEach { i ->
            when {
                i < selectIndex -> {
                    paint.color = dotColor
                    val cx = startX + i * (dotSize + dotSpacing) + dotSize / 2
                    canvas.drawCircle(cx, centerY, dotSize / 2f, paint)
                }
                i == selectIndex -> {
                    paint.color = selectedColor
                    val left = startX + i * (dotSize + dotSpacing)
                    selectedRect.set(left, centerY - dotSize / 2f, left + selectedWidth, centerY + dotSize / 2f)
                    canvas.drawRoundRect(selectedRect, dotSize / 2f, dotSize / 2f, paint)
                }
                else -> {
                    paint.color = dotColor
                    // Counts the pill, one gap and i - 1 dot slots. With selectIndex 1 and the
                    // defaults, item 3 sits at 20 + 4 + 8 * 2 = 40dp, so its right edge lands on
                    // the 44dp row end.
                    val offset = selectedWidth + dotSpacing + (dotSize + dotSpacing) * maxOf(0, i - 1)
                    val cx = startX + offset + dotSize / 2
                    canvas.drawCircle(cx, centerY, dotSize / 2f, paint)
                }
            }
        }
    }

    /**
     * An index outside 0..3 leaves no item drawn as the pill.
     */
    fun setSelectIndex(index: Int) {
        selectIndex = index
        postInvalidate()
    }
}
