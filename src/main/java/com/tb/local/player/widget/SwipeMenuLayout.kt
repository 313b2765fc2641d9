/*
 * Lays the children out in one row wider than the view. Swiping left moves the view's content so
 * the trailing children slide into view. onMeasure records menuWidth, which both touch handlers
 * use as the scroll limit. onInterceptTouchEvent claims a horizontal drag once it passes the touch
 * slop, and onTouchEvent then follows the finger and settles fully open or closed on release.
 */
package com.tb.local.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list row that swipes left to reveal its menu. The first child fills the width; the other
 * children (e.g. a delete button) sit to its right at the same height.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The platform's minimum distance a finger must move before the gesture counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var menuWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        // Reset on each pass so that repeated measure calls do not add up.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // The first child is forced to the full width, and its height becomes the row height
            // used for the menu children. If the first child is GONE, the height stays 0.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height))
                height = child.measuredHeight
            } else {
                // Menu children take their own layout width, capped at the row width.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, child.layoutParams.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                menuWidth += child.measuredWidth
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Children are placed end to end from 0, so the menu children start at x = width, off
            // screen until the row scrolls.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            // Only horizontal travel from the down point is checked. For example, a 20 px move
            // with a 16 px slop is taken over.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                // Stops ancestors such as a scrolling list from taking the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger 10 px left raises scrollX by 10. The result is clamped to
                // 0..menuWidth, so the row never scrolls right of closed or past its menu.
                scrollTo((scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past half the menu width it snaps open, otherwise closed.
                scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
                // Lets the parent intercept touches again once the gesture ends.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is consumed, including the down, so the following moves keep arriving here.
        return true
    }

    fun close() {
        scrollTo(0, 0)
    }

    /**
     * A row that leaves the window is reset to closed, so it does not come back with its menu
     * open.
     */
    override fun onDetachedFromWindow() {
        close()
        super.onDetachedFromWindow()
    }
}
