package app.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter

/** The periods of the trip report's range spinner: each item is (start of the period, its label); the label shows. */
class SpinnerAdapter(context: Context, options: List<Pair<Long, String>>) :
    ArrayAdapter<Pair<Long, String>>(context, android.R.layout.simple_spinner_dropdown_item, options) {

    override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View =
        super.getView(position, convertView, parent).also { (it as? android.widget.TextView)?.text = getItem(position)?.second }

    override fun getDropDownView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View =
        super.getDropDownView(position, convertView, parent).also { (it as? android.widget.TextView)?.text = getItem(position)?.second }
}
