/*
 * Links points into a doubly linked chain in which each interior node stores the area of the
 * triangle it forms with its neighbours. fromPoints builds the chain and registers every node in
 * PathSimplifier's shared candidates and allNodes. unlink removes a node and refreshes its
 * neighbours' areas.
 */
package app.animation

import android.graphics.Point

class PointNode(point: Point) {
    val point: Point? = point
    var prev: PointNode? = null
    var next: PointNode? = null
    /**
     * Chain ends keep MAX_VALUE, so they never have the smallest area.
     */
    var area = Double.MAX_VALUE
    var isActive = true

    fun recomputeArea() {
        if (prev != null && next != null) {
            // Half the cross product, for example prev (0,0), curr (1,2) and next (2,0) give (2·2
            // − 1·0)/2 = 2.
            val prev = prev!!.point!!
            val curr = point!!
            val next = next!!.point!!
            // Integer division, widened to double afterwards
            area = Math.abs(
                ((next.x - prev.x) * (curr.y - prev.y) -
                        (curr.x - prev.x) * (next.y - prev.y)) / 2
            ).toDouble()
            return
        }
        area = Double.MAX_VALUE
    }

    /**
     * Joins the neighbours and returns prev, else next, else null. This node's own links stay set,
     * so a walk starting from it can still reach the chain.
     */
    fun unlink(): PointNode? {
        val prev = prev
        val next = next
        var newCurr: PointNode? = null
        if (prev != null) {
            prev.next = next
            prev.recomputeArea()
            newCurr = this.prev
        }
        if (next != null) {
            next.prev = prev
            next.recomputeArea()
            if (newCurr == null) {
                newCurr = this.next
            }
        }
        isActive = false
        return newCurr
    }

    fun getPoints(): ArrayList<Point> {
        val result = arrayListOf<Point>()
        var curr: PointNode? = this
        do {
            // Nodes no longer in candidates are skipped, and a null point becomes (0,0).
            if (PathSimplifier.candidates.contains(curr)) {
                result.add(curr!!.point ?: Point(0, 0))
            }
            curr = curr?.next
        } while (curr != null)
        return result
    }

    companion object {
        fun fromPoints(points: List<Point>): PointNode? {
            var head: PointNode? = null
            var prev: PointNode? = null
            for (p in points) {
                val node = PointNode(p)
                if (head == null) {
                    head = node
                }
                node.prev = prev
                if (prev != null) {
                    prev.next = node
                    // A node's area is computed once its successor is linked, so the last node
                    // keeps MAX_VALUE. An empty list returns null.
                    prev.recomputeArea()
                }
                PathSimplifier.candidates.add(node)
                PathSimplifier.allNodes.add(node)
                prev = node
            }
            return head
        }
    }
}
