package app.vehicle.viewmodel.reorder

/** A list whose items the user reorders by dragging (ItemMoveCallback): the item at [from] moves to [to]. */
interface ItemMoveHandler {
    fun moveItem(from: Int, to: Int)
}
