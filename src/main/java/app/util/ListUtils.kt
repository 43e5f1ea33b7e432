package app.util

import com.android.volley.NetworkResponse
import com.android.volley.TimeoutError
import com.android.volley.VolleyError

/** Adds the item to the list. */
fun <T> addItem(list: MutableList<T>, item: T) {
    list.add(item)
}

/** The request timed out (no answer, or the gateway's timeout status). */
fun VolleyError.isTimeout(): Boolean = this is TimeoutError || networkResponse?.statusCode == 504
