package com.zaldetra.global.myuconnect.model.offroadpages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * Draws the trails ([encodedTrails], Google encoded polylines) of one or more trips into the view
 * as a [width] x [height] picture, scaled to the trails' bounds (with a margin when [adjustBounds]);
 * [isSimplified] drops the points that don't change the shape. [onDrawn] gets true once drawn.
 */
fun ImageView.drawStaticMapMultipleTrips(
    encodedTrails: List<String>,
    isSimplified: Boolean,
    adjustBounds: Boolean,
    width: Int,
    height: Int,
    onDrawn: (Boolean) -> Unit
) {
    val trails = encodedTrails.map { PolyUtil.decode(it) }
        .map { if (isSimplified && it.size > 2) PolyUtil.simplify(it, SIMPLIFY_TOLERANCE_METERS) else it }
        .filter { it.isNotEmpty() }
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(ContextCompat.getColor(context, R.color.p7_map_background))
    val points = trails.flatten()
    if (points.isNotEmpty()) {
        val minLat = points.minOf { it.latitude }
        val maxLat = points.maxOf { it.latitude }
        val minLng = points.minOf { it.longitude }
        val maxLng = points.maxOf { it.longitude }
        val margin = if (adjustBounds) 0.1f * minOf(bitmap.width, bitmap.height) else 0f
        val spanLat = (maxLat - minLat).takeIf { it > 0 } ?: 1e-6
        val spanLng = (maxLng - minLng).takeIf { it > 0 } ?: 1e-6
        val scale = minOf((bitmap.width - 2 * margin) / spanLng, (bitmap.height - 2 * margin) / spanLat)
        val offsetX = (bitmap.width - spanLng * scale) / 2
        val offsetY = (bitmap.height - spanLat * scale) / 2
        fun x(p: LatLng) = (offsetX + (p.longitude - minLng) * scale).toFloat()
        fun y(p: LatLng) = (offsetY + (maxLat - p.latitude) * scale).toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f * resources.displayMetrics.density
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.p7_trail)
        }
        trails.forEach { trail ->
            val path = Path()
            path.moveTo(x(trail[0]), y(trail[0]))
            trail.drop(1).forEach { path.lineTo(x(it), y(it)) }
            canvas.drawPath(path, paint)
        }
    }
    setImageBitmap(bitmap)
    onDrawn(true)
}

private const val SIMPLIFY_TOLERANCE_METERS = 5.0
