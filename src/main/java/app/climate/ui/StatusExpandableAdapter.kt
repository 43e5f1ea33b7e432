/*
 * Backs an expandable list with a flat list of StatusItem rows. Each row is shown as a group: a
 * StatusLeaf has no children, while a StatusGroup expands into its RemoteStatusItem children.
 * setItems replaces the list and notifies the view, and every getter indexes that list. Positions
 * are therefore only valid against the current list. Each row view reuses the data binding of the
 * recycled view when there is one and inflates a new binding otherwise.
 */
package app.climate.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.databinding.DataBindingUtil

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.RemoteStatusChildViewBinding
import com.zaldetra.global.myuconnect.databinding.RemoteStatusGroupViewBinding
import app.util.ViewUtils

class StatusExpandableAdapter : BaseExpandableListAdapter() {
    private var items: List<StatusItem> = emptyList()

    fun setItems(newItems: List<StatusItem>?) {
        // A null list becomes empty, so getGroupCount returns 0 and no row is drawn.
        items = newItems ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val item = items[groupPosition]
        return if (item is StatusItem.StatusGroup) item.children.size else 0
    }

    override fun getGroup(groupPosition: Int): StatusItem {
        return items[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): RemoteStatusItem {
        // The list only asks for children that getChildrenCount allows, and a leaf reports 0
        // children, so this cast only runs on StatusGroup rows.
        return (items[groupPosition] as StatusItem.StatusGroup).children[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return items[groupPosition].itemId
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return getChild(groupPosition, childPosition).id
    }

    /**
     * Stable ids are declared, so each group's itemId and each child's id must stay unique within
     * the list.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { DataBindingUtil.getBinding<RemoteStatusGroupViewBinding>(it) }
            ?: RemoteStatusGroupViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.isExpanded = isExpanded
        // The binding learns whether this is the final group, so the layout can style the end of
        // the list.
        binding.isLastGroup = groupPosition == groupCount - 1
        val item = getGroup(groupPosition)
        binding.imageView.setImageResource(item.drawableRes)
        binding.uiModel = item
        
        val expandableContainer = binding.expandableContainer
        // Only StatusGroup rows can expand. They alone get the expanded or collapsed descriptions
        // and stay visible to accessibility, while leaf containers are hidden from it.
        if (item is StatusItem.StatusGroup) {
            setExpandableDescriptions(expandableContainer, isExpanded)
            expandableContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            expandableContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        return binding.root
    }

    fun setExpandableDescriptions(expandableContainer: View, isExpanded: Boolean) {
        // One of two string arrays is chosen by state, so the spoken description changes each time
        // the group is toggled.
        val accessibilityDescriptions = expandableContainer.resources.getTextArray(
            if (isExpanded) R.array.V_RO2_019 else R.array.V_RO2_018
        )
        ViewUtils.setContentDescriptions(expandableContainer, accessibilityDescriptions)
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { DataBindingUtil.getBinding<RemoteStatusChildViewBinding>(it) }
            ?: RemoteStatusChildViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.uiModel = getChild(groupPosition, childPosition)
        // This is true only for the final child of the final group, which is the very end of the
        // whole list.
        binding.isLastChild = isLastChild && groupPosition == groupCount - 1
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
