package app.eco.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The driver profiles (their names) of the eco profile choice; the row of [selectedUser] is
 * checked. A tap on a row tells [listener] and [radioCheckListener].
 */
class EcoUserAdapter(
    private val listener: UserSelectedListener,
    private val radioCheckListener: RadioCheckListener,
    selectedUser: String?
) : ListAdapter<String, EcoUserAdapter.UserViewHolder>(DIFF_CALLBACK) {

    var selectedUser: String? = selectedUser
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface UserSelectedListener {
        fun onUserSelected(user: String?)
    }

    interface RadioCheckListener {
        fun onRbChecked(person: String?)
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val radioButton: RadioButton? = view.findViewById(R.id.rb_eco_user)
        private val nameText: TextView? = view.findViewById(R.id.tv_eco_name_user)
        private val lastTripText: View? = view.findViewById(R.id.tv_eco_last_trip)
        private val dividerView: View? = view.findViewById(R.id.divider_view)
        private val container: View? = view.findViewById(R.id.profile_container_card)

        fun bind(user: String, isLastRow: Boolean) {
            val isSelected = user == selectedUser
            nameText?.text = user
            lastTripText?.let { ViewUtils.hide(it) }
            radioButton?.isChecked = isSelected
            container?.let {
                ViewUtils.applyTextArray(it, it.resources.getTextArray(if (isSelected) R.array.V_EC2_010 else R.array.V_EC2_011), user)
                it.setOnClickListener {
                    listener.onUserSelected(user)
                    radioCheckListener.onRbChecked(user)
                }
            }
            dividerView?.let { if (isLastRow) ViewUtils.hide(it) else ViewUtils.show(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_eco2_coaching_item, parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) =
        holder.bind(getItem(position), position + 1 == itemCount)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }
}
