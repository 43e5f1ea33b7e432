package app.map.cluster

import android.graphics.Point

/** Receives a shape drawn by hand on the map (FreehandCanvasView): its start, then its points when the finger lifts. */
interface DrawListener {
    fun onDrawStart()
    fun onCompletion(points: ArrayList<Point>)
}
