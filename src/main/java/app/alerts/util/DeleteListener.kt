package app.alerts.util

/** Hears what became of a delete confirmation sheet for the item [identifier]: deleted, or dismissed. */
interface DeleteListener {
    fun onDelete(identifier: String)
    fun onDialogDismissed(identifier: String)
}
