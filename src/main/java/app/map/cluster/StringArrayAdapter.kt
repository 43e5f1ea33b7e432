/*
 * Adapts a fixed String array to a Spinner using the simple_list_item_1 row layout. Unlike the
 * list and locale adapters, the closed view's text colour is set by the caller through colorId
 * rather than fixed to transparent. Each drop-down row's TextView still goes to
 * DialogUtils.setTextIfPresent.
 */
package app.map.cluster

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import app.util.BiometricHelper

class StringArrayAdapter(
    private val strings: Array<String>,
    private val spinner: Spinner,
    @param:ColorRes val colorId: Int,
    application: FcaApplication
) :
    ArrayAdapter<String?>(
        application,
        R.layout.simple_list_item_1,
        strings
    ) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        val tv: TextView = view.findViewById(android.R.id.text1) as TextView
        // colorId is a colour resource id, resolved against the spinner's context on every getView
        // call.
        tv.setTextColor(BiometricHelper.getColor(spinner.context, colorId))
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
        // Indexes past the end return the last element. An empty array makes last() throw
        // NoSuchElementException.
        return if (position < strings.size) strings[position] else strings.last()
    }
}
