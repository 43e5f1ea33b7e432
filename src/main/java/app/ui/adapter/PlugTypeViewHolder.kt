/*
 * Binds one plug connector row. The static create inflates the data-binding layout, and
 * bindConnector sets the connector as the binding model, sets its type icon and wires two
 * listeners. Tapping the row flips connector.isSelected and mirrors it onto the checkbox. The
 * checkbox's change listener then applies one of two text arrays to the row for that connector
 * type, and the connector is reported to the adapter's listener. Selection state lives in the
 * connector object, which this holder mutates.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.map.cluster.DialogUtils
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ItemPlugTypeBinding
import com.zaldetra.global.myuconnect.model.ev.PlugConnector

class PlugTypeViewHolder(
	val binding: ItemPlugTypeBinding,
	private val itemClickListener: PlugConnectorAdapter.PlugConnectorClickListener
) : RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun create(parent: ViewGroup, itemClickListener: PlugConnectorAdapter.PlugConnectorClickListener): PlugTypeViewHolder {
			val binding =
				ItemPlugTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return PlugTypeViewHolder(binding, itemClickListener)
		}
	}

	fun bindConnector(connector: PlugConnector) {
		binding.model = connector
		val iconId = DialogUtils.connectorIcon(connector.type)
		binding.plugIcon.setImageResource(iconId)
		with(binding) {

			val view: ConstraintLayout = plugConnectorConstraint

			// This listener is replaced on every bind, so a recycled holder reacts only for the
			// connector it currently shows; it fires for any change of isChecked, including the
			// one made by the row click below.
			plugCheckBox.setOnCheckedChangeListener { _, isChecked ->
				if (isChecked) {
					// The array is looked up from the row's resources on each state change rather
					// than once at bind time.
					val tooltipText = view.resources.getTextArray(R.array.V_EV_040)
					ViewUtils.applyTextArray(view, tooltipText, connector.type)
				} else {
					val tooltipText = view.resources.getTextArray(R.array.V_EV_041)
					ViewUtils.applyTextArray(view, tooltipText, connector.type)
				}
			}

			view.setOnClickListener {
				// The model is toggled first so the checkbox and the click listener both see the
				// new value; setting isChecked to the value it already has does not fire the
				// change listener.
				connector.isSelected = !connector.isSelected
				plugCheckBox.isChecked = connector.isSelected
				itemClickListener.onItemClick(connector)
			}
		}
	}
}
