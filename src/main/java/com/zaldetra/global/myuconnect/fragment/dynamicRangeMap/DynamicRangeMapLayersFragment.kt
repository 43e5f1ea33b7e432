package com.zaldetra.global.myuconnect.fragment.dynamicRangeMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.TextHelper
import app.util.hide
import app.zaltetor.ui.BaseFragment
import com.google.android.gms.maps.GoogleMap
import com.zaldetra.global.myuconnect.activity.DynamicRangeMapActivity
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLayersBinding
import com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBinding

/**
 * The map type layers of the map settings: standard or satellite map, kept in the "GMAP_TYPE"
 * preference that DynamicRangeLocationsFragment reads (1 = standard, as GoogleMap.MAP_TYPE_NORMAL).
 */
class DynamicRangeMapLayersFragment : BaseFragment() {

    private var _binding: FragmentDynamicRangeMapLayersBinding? = null
    val binding get() = _binding!!

    private val rows = mutableMapOf<Int, ItemDynamicMapListBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = run {
        _binding = FragmentDynamicRangeMapLayersBinding.inflate(inflater, container, false)
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseActivity as? DynamicRangeMapActivity)?.setupToolbar(TextHelper.localize("VL_53"))
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        (binding.root as ViewGroup).addView(list)
        addRow(list, GoogleMap.MAP_TYPE_NORMAL, "VL_15")
        addRow(list, GoogleMap.MAP_TYPE_SATELLITE, "VL_16")
        showSelected(baseActivity.sharedPrefs.getInt(MAP_TYPE_KEY, -1))
    }

    private fun addRow(list: ViewGroup, mapType: Int, titleKey: String) {
        val row = ItemDynamicMapListBinding.inflate(layoutInflater, list, true)
        row.dynamicMapTitle.text = TextHelper.localize(titleKey)
        row.dynamicMapSubtitle.hide()
        row.mSwitch.hide()
        row.infoButton.hide()
        row.progressView.hide()
        row.nextButton.hide()
        val select = View.OnClickListener { selectMapType(mapType) }
        row.root.setOnClickListener(select)
        row.dynamicMapRadioButton.setOnClickListener(select)
        rows[mapType] = row
    }

    /** Keeps the chosen map type and checks its row alone. */
    fun selectMapType(mapType: Int) {
        baseActivity.sharedPrefs.edit().putInt(MAP_TYPE_KEY, mapType).apply()
        showSelected(mapType)
    }

    private fun showSelected(mapType: Int) {
        // Anything but the standard map shows as satellite, as the locations screen reads it.
        val shown = if (mapType == GoogleMap.MAP_TYPE_NORMAL) mapType else GoogleMap.MAP_TYPE_SATELLITE
        rows.forEach { (type, row) -> row.dynamicMapRadioButton.isChecked = type == shown }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rows.clear()
        _binding = null
    }

    companion object {
        const val MAP_TYPE_KEY = "GMAP_TYPE"
    }
}
