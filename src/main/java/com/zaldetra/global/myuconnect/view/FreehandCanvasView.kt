/*
 * Records one freehand stroke at a time from touch events and draws it as a glowing round-capped
 * line. Touch down starts a Path and a list of integer points and tells the DrawListener. Moves
 * extend the path and only repaint a padded box around the newest segment. On release the listener
 * receives the points, and the stroke is cleared.
 */
package com.zaldetra.global.myuconnect.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.map.cluster.DrawListener
import com.fca.myconnect.alfaromeo.iap.R

class FreehandCanvasView : View {
    @JvmField
    var listener: DrawListener? = null
    @JvmField
    var lastX: Float = 0.0f
    @JvmField
    var lastY: Float = 0.0f
    @JvmField
    val path = Path()
    @JvmField
    val dirtyPadding = 14.0f
    @JvmField
    val paint = Paint()
    @JvmField
    val dirtyRect = RectF()
    @JvmField
    val points = ArrayList<Point>()
    @JvmField
    var canvas = Canvas()

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        setup(context)

    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        setup(context)
    }

    fun setup(context: Context) {
        // The hosting context must implement DrawListener, otherwise this cast throws.
        listener = (context as DrawListener)
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.shape_default_stroke)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 14.0f
        // A zero-offset shadow in the stroke colour gives the line a glow of radius 12.
        paint.setShadowLayer(12.0f, 0.0f, 0.0f, paint.color)
        paint.strokeCap = Paint.Cap.ROUND
        setupTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        setOnTouchListener { view, motionEvent ->
            val eventX = motionEvent.x
            val eventY = motionEvent.y

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener?.onDrawStart()
                    path.moveTo(eventX, eventY)
                    lastX = eventX
                    lastY = eventY
                    points.add(Point(eventX.toInt(), eventY.toInt()))
                    // Returning here skips the invalidate below, since nothing is drawn yet.
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Starts the dirty area as the box between the previous and current positions.
                    // For example, last (10,20) and now (30,5) give left 10, right 30, top 5 and
                    // bottom 20, which the padding of 14 turns into an invalidate of
                    // (-4,-9,44,34).
                    updateDirtyRect(eventX, eventY)
                    // Batched intermediate samples are replayed in order so the path follows the
                    // finger, and each one widens the dirty area; they are not added to points.
                    for (i in 0 until motionEvent.historySize) {
                        val historicalX = motionEvent.getHistoricalX(i)
                        val historicalY = motionEvent.getHistoricalY(i)
                        expandDirtyRect(historicalX, historicalY)
                        path.lineTo(historicalX, historicalY)
                    }
                    points.add(Point(eventX.toInt(), eventY.toInt()))
                    path.lineTo(eventX, eventY)
                }
                MotionEvent.ACTION_UP -> {
                    // The listener receives the live list, which is cleared right after, so it
                    // must copy the points to keep them.
                    listener?.onCompletion(points)
                    path.reset()
                    points.clear()
                }
            }

            // redraw only the touched area, padded by the stroke width
            postInvalidate(
                (dirtyRect.left - dirtyPadding).toInt(),
                (dirtyRect.top - dirtyPadding).toInt(),
                (dirtyRect.right + dirtyPadding).toInt(),
                (dirtyRect.bottom + dirtyPadding).toInt()
            )

            // Kept as the starting corner of the next move's dirty area.
            lastX = eventX
            lastY = eventY

            return@setOnTouchListener true
        }
    }

    override fun onDraw(canvas: Canvas) {
        this.canvas = canvas
        canvas.drawPath(path, paint)
    }

    /**
     * Each axis checks only one side per point, relying on left ≤ right and top ≤ bottom as set by
     * updateDirtyRect.
     */
    fun expandDirtyRect(historicalX: Float, historicalY: Float) {
        when {
            historicalX < dirtyRect.left -> dirtyRect.left = historicalX
            historicalX > dirtyRect.right -> dirtyRect.right = historicalX
        }

        when {
            historicalY < dirtyRect.top -> dirtyRect.top = historicalY
            historicalY > dirtyRect.bottom -> dirtyRect.bottom = historicalY
        }
    }

    fun updateDirtyRect(eventX: Float, eventY: Float) {
        dirtyRect.left = minOf(lastX, eventX)
        dirtyRect.right = maxOf(lastX, eventX)
        dirtyRect.top = minOf(lastY, eventY)
        dirtyRect.bottom = maxOf(lastY, eventY)
    }
}
