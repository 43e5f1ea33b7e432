/*
 * Reduces a list of screen points to a shorter polyline in one of two ways. simplifyPath links the
 * points into PointNode objects and repeatedly unlinks the node with the smallest area, using the
 * shared candidates list as a ranking. simplify instead runs a recursive Douglas-Peucker pass that
 * keeps points lying more than 20 units from the chord between kept points. The two node lists are
 * object-wide state, so calls from more than one thread at once would share them.
 */
package app.animation

import android.graphics.Point
import kotlin.math.sqrt

/** Reduces a drawn path to a few points (area-based pruning and Douglas-Peucker). */
object PathSimplifier {

/**
 * Shared by every call; simplifyPath clears candidates when it finishes, but nothing here clears
 * allNodes.
 */
internal val allNodes = mutableListOf<PointNode>()
internal val candidates = mutableListOf<PointNode>()

// prunes the graph until at most 8 candidates remain
fun simplifyPath(points: MutableList<Point>): ArrayList<Point> {
    var head = PointNode.fromPoints(points)
    // The loop body runs at least once, and it only stops once candidates holds at most 8 nodes.
    do {
        pruneNode(head)
    } while (candidates.size > 8)
    var result = head!!.getPoints()
    // Clearing here stops one path's leftover candidates from affecting the stopping test for the
    // next path.
    candidates.clear()
    if (result.size < 2) {
        // A single remaining point is doubled, so callers always get at least two points, for
        // example [(4,7)] becomes [(4,7),(4,7)].
        result = arrayListOf(result[0], Point(result[0].x, result[0].y))
    }
    return result
}

// unlinks the node with the smallest area along the chain when that area is small enough
fun pruneNode(node: PointNode?): Double {
    var current = node
    var bestT = node!!.area
    var pruneT: PointNode? = null
    while (current != null) {
        val nodeArea = current.area
        // The comparison is strict and starts from the head's own area, so the head is never
        // picked, and on a tie the earlier node wins.
        if (nodeArea < bestT) {
            bestT = nodeArea
            pruneT = current
        }
        current = current.next
    }
    // A node is unlinked only if its area is no larger than the smallest candidate area, or is
    // below 1.0.
    if (pruneT != null && (bestT <= smallestDistance()
        || bestT < 1.0)) {
        candidates.remove(pruneT)
        pruneT.unlink()
    }
    return  when (node.isActive) {
        true -> bestT
        else -> -1.0
    }
}

fun smallestDistance(): Double {
    // Sorts the shared list in place, so candidates stays ordered by area after every pruning
    // step.
    candidates.sortBy { it.area }
    return candidates.firstOrNull()?.area ?: 0.0
}

fun square(number: Double): Double
{
    return Math.pow(number.toDouble(), 2.0)
}

fun squaredDistance(start_x: Double, start_y: Double, end_x: Double, end_y: Double): Double
{
    return square(start_x - end_x) + square(start_y - end_y)
}

fun squaredDistanceToSegment(pt_x: Double, pt_y: Double, start_x: Double, start_y: Double, end_x: Double, end_y: Double): Double
{
    val distance = squaredDistance(start_x, start_y, end_x, end_y)
    if (distance == 0.0)
    {
        return squaredDistance(pt_x, pt_y, start_x, start_y)
    }

    val perpVector_x = end_x - start_x
    val perpVector_y = end_y - start_y

    // t is the projection of the point onto the segment, where 0 is start and 1 is end. With start
    // (0,0), end (10,0) and point (5,3), t = 50/100 = 0.5, the foot of the perpendicular is (5,0),
    // and the result is 9.
    var t = ((pt_x - start_x) * perpVector_x + (pt_y - start_y) * perpVector_y) / distance
    if (t < 0)
    {
        return squaredDistance(pt_x, pt_y, start_x, start_y)
    }
    else if (t > 1)
    {
        return squaredDistance(pt_x, pt_y, end_x, end_y)
    }
    else
    {
        val x = start_x + t * perpVector_x
        val y = start_y + t * perpVector_y
        return squaredDistance(pt_x, pt_y, x, y)
    }
}

fun distanceToSegment(pt_x: Double, pt_y: Double, start_x: Double, start_y: Double, end_x: Double, end_y: Double): Double
{
    return sqrt(squaredDistanceToSegment(pt_x, pt_y, start_x, start_y, end_x, end_y))
}

fun douglasPeucker(mPoints: List<Point>, startIndex: Int, endIndex: Int, tolerance: Double, out: MutableList<Point>)
{
    var maxDistIndex = 0
    var maxDist = 0.0

    // endIndex is exclusive, so the chord runs from startIndex to endIndex-1.
    for (i in startIndex + 1 until endIndex - 1)
    {
        val distance = distanceToSegment(
            mPoints[i].x.toDouble(),
            mPoints[i].y.toDouble(),
            mPoints[startIndex].x.toDouble(),
            mPoints[startIndex].y.toDouble(),
            mPoints[endIndex-1].x.toDouble(),
            mPoints[endIndex-1].y.toDouble())
        if (distance > maxDist)
        {
            maxDistIndex = i
            maxDist = distance
        }
    }

    if (maxDist > tolerance)
    {
        //The worst point exceeds the specified tolerance, split the polyline at that point and recurse
        douglasPeucker(mPoints, startIndex, maxDistIndex, tolerance, out)
        // The split point ends the left range, which excludes it, and starts the right range.
        douglasPeucker(mPoints, maxDistIndex, endIndex, tolerance, out)
    }
    else
    {
        if (endIndex - 1 - startIndex > 0)
        {
            out.add(mPoints[startIndex])
            out.add(mPoints[endIndex-1])
        }
        else
        {
            out.add(mPoints[startIndex])
        }
    }
}

fun simplify(mPoints: List<Point>): List<Point>
{
    val out = ArrayList<Point>()
    // Tolerance is in the same units as the point coordinates.
    douglasPeucker(mPoints, 0, mPoints.size, 20.0, out)
    return out
}
}
