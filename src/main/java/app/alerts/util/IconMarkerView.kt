/*
 * Chart marker that shows a bitmap icon in the layout's marker_iv view, positioned so its bottom
 * centre sits on the highlighted point.
 */
package app.alerts.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.fca.myconnect.alfaromeo.iap.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class IconMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val iconView: ImageView = findViewById(R.id.marker_iv)

    fun setMarkerIcon(imageBitMap: Bitmap) {
        iconView.setImageBitmap(imageBitMap)
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height, so a 40×60 view
        // gives (-20, -60). Integer division drops a pixel for odd widths.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

}
