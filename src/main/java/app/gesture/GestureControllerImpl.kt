/*
 * Lays nine dot centers out in a centered square, records which dots one finger stroke touches,
 * and draws the connecting lines and the dots on the host view's canvas. Hit testing uses the
 * centers list, which stays empty until setSize runs, so no touch selects anything before then. A
 * finished stroke goes to resultListener, and showError recolors the kept selection until reset or
 * the next ACTION_DOWN clears it.
 */
package app.gesture

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

/**
 * Pattern lock on a 3x3 grid (dots 0..8, row by row). colorType 0 draws light dots, others dark ones.
 */
class GestureControllerImpl(val view: View, colorType: Int) : GestureController {
    /**
     * Renaming the generated setter avoids a JVM signature clash with the overriding
     * setResultListener, which takes the same function type.
     */
    @set:JvmName("assignResultListener")
    var resultListener: ((List<Int>) -> Unit)? = null

    private val centers = ArrayList<PointF>()
    private var radius = 0f
    /**
     * Holds dot indices in the order they were reached, each index at most once.
     */
    private val selected = ArrayList<Int>()
    private var touch: PointF? = null
    private var error = false
    private val activeColor = Color.parseColor("#FB804F")
    private val errorColor = Color.parseColor("#E53935")
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (colorType == 0) Color.WHITE else Color.DKGRAY
    }
    private val baseColor = dotPaint.color
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = activeColor
        style = Paint.Style.STROKE
    }

    override fun setSize(width: Int, height: Int) {
        // For a 600x900 view, cell is 200, left is 0 and top is 150, so dot 4 sits at (300, 450),
        // the radius is about 33.3 and lines are about 11.1 wide.
        val cell = min(width, height) / 3f
        val left = (width - cell * 3) / 2
        val top = (height - cell * 3) / 2
        centers.clear()
        for (i in 0 until 9) {
            centers.add(PointF(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f)))
        }
        radius = cell / 6
        linePaint.strokeWidth = radius / 3
    }

    override fun draw(canvas: Canvas) {
        linePaint.color = if (error) errorColor else activeColor
        for (i in 1 until selected.size) {
            val a = centers[selected[i - 1]]
            val b = centers[selected[i]]
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint)
        }
        val t = touch
        if (t != null && selected.isNotEmpty()) {
            val last = centers[selected.last()]
            canvas.drawLine(last.x, last.y, t.x, t.y, linePaint)
        }
        centers.forEachIndexed { i, c ->
            dotPaint.color = if (i !in selected) baseColor else if (error) errorColor else activeColor
            canvas.drawCircle(c.x, c.y, radius, dotPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.action == MotionEvent.ACTION_DOWN) reset()
                touch = PointF(event.x, event.y)
                // A touch within 1.5 radii of a center hits that dot; neighbouring dots are 6
                // radii apart, so at most one dot can match.
                val hit = centers.indexOfFirst { hypot(it.x - event.x, it.y - event.y) <= radius * 1.5f }
                if (hit >= 0 && hit !in selected) selected.add(hit)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Copied, so a later reset does not empty the list the listener received.
                val result = selected.toList()
                touch = null
                // CANCEL and empty strokes report nothing, and the selection stays drawn until the
                // next ACTION_DOWN or reset.
                if (result.isNotEmpty() && event.action == MotionEvent.ACTION_UP) resultListener?.invoke(result)
            }
        }
        view.invalidate()
        return true
    }

    override fun showError() {
        error = true
        view.invalidate()
    }

    override fun reset() {
        selected.clear()
        error = false
        touch = null
        view.invalidate()
    }

    override fun setResultListener(listener: (List<Int>) -> Unit) {
        resultListener = listener
    }
}
