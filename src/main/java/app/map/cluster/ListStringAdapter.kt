/*
 * Adapts a mutable list of strings to a Spinner, using a caller-supplied row layout. The closed
 * spinner view has its text coloured with the transparent colour resource, and each drop-down
 * row's TextView goes to DialogUtils.setTextIfPresent. The count and item lookup both read the
 * constructor's list directly.
 */
package app.map.cluster

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zaldetra.global.myuconnect.application.FcaApplication
import app.util.BiometricHelper

class ListStringAdapter(
    @LayoutRes layoutId: Int,
    private val strings: MutableList<String>,
    private val spinner: Spinner,
    application: FcaApplication
) : ArrayAdapter<String?>(application, layoutId, strings) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        val tv: TextView = view.findViewById(android.R.id.text1) as TextView
        // The colour comes from BiometricHelper.getColor with the spinner's context, so the
        // selected item's text in the closed spinner is drawn transparent.
        tv.setTextColor(BiometricHelper.getColor(spinner.context, android.R.color.transparent))
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getDropDownView(position, convertView, parent)
        val tv: TextView = view.findViewById(android.R.id.text1) as TextView
        DialogUtils.setTextIfPresent(tv)
        return view
    }

    override fun getCount(): Int {
        return strings.size
    }

    override fun getItem(position: Int): String {
        // A position past the end falls back to the last string. With an empty list, last() throws
        // NoSuchElementException.
        return if (position < strings.size) strings[position] else strings.last()
    }
}
