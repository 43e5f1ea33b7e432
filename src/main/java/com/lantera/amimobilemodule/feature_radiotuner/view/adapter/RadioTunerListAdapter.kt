/*
 * Drives a station list grouped under alphabetic headers, which feed a header divider decoration
 * and a letter chooser. Each submitList rebuilds three things from the list passed in: a map from
 * each header label to the first index carrying it, the frequency entries for a frequency filter,
 * and the flag that picks the frequency chooser. Because ListAdapter diffs asynchronously, this
 * state can be ahead of currentList until the diff commits. Binding applies payloads from
 * RadioTunerListDiffUtil to update only the favourite state or the icon when it can.
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.arch_sub_module_structure.utils.SpsLocaleManager
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerUtils
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getUnderflowBucket
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.RadioFrequency
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.HeaderDividerItemDecoration

class RadioTunerListAdapter(
    private val listener: Listener,
) : ListAdapter<RadioTunerListStationItem, RadioTunerListHolder>(
    RadioTunerListDiffUtil()
), HeaderDividerItemDecoration.Callback {

    interface Listener {
        fun onItemClick(item: RadioTunerListStationItem)

        fun onHeartClick(item: RadioTunerListStationItem)
    }

    /**
     * Keys keep insertion order (mutableMapOf is a LinkedHashMap), so chooser buckets come out in
     * list order.
     */
    private val headers: MutableMap<String, Int> = mutableMapOf()

    /**
     * Changed only when a non-null list is submitted; submitting null keeps the previous value.
     */
    private var shouldShowFrequencyChooser = false

    private val frequencyChooseList: MutableList<RadioFrequency> = mutableListOf()

    private val frequencyHeader: String
        get() {
            // The label is looked up on each access instead of being cached.
            return LabelManager.getLabel("RT_03")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioTunerListHolder {
        return RadioTunerListHolder(parent)
    }

    override fun onBindViewHolder(holder: RadioTunerListHolder, position: Int) {
        holder.item = getItem(position)
        holder.bind(listener)
    }

    override fun onBindViewHolder(
        holder: RadioTunerListHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // Only the first payload is checked. A missing, foreign or empty payload goes to super,
        // which performs the full two-argument bind.
        val payload = payloads.firstOrNull() as? RadioTunerListPayload

        if (payload == null || payload.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // The item is refreshed even on a partial update, so the holder matches the list at this
        // position.
        holder.item = getItem(position)

        if (payload.isFavorite != null) {
            holder.setFavorite(payload.isFavorite)
        }

        // The icon and playing state are passed together because getChangePayload always sets them
        // as a pair.
        if (payload.icon != null || payload.isPlaying != null) {
            holder.setIcon(payload.icon, payload.isPlaying)
        }
    }

    override fun onViewRecycled(holder: RadioTunerListHolder) {
        super.onViewRecycled(holder)
        holder.cancelLoadImage()
    }

    private fun getHeader(item: RadioTunerListStationItem) : String {
        // Stations with a null or empty name fall under the frequency header. Named stations use
        // the locale's alphabetic bucket, or the underflow label when the bucket index finds no
        // entry.
        return if(item.stationObj.name.isNullOrEmpty()) {
            frequencyHeader
        } else {
            val alphabeticalIndex = SpsLocaleManager.getLocale().getIndexApi24()
            val bucketIndex = alphabeticalIndex.getBucketIndex(item.stationObj.name)
            alphabeticalIndex.toList().getOrNull(bucketIndex)?.label ?: alphabeticalIndex.underflowLabel
        }
    }

    override fun getHeaderAt(index: Int): String {
        // An index that getItem rejects yields an empty header instead of throwing.
        val item = runCatching { getItem(index) }.getOrNull() ?: return ""
        return getHeader(item)
    }

    /**
     * Letter chooser
     */

    fun shouldShowFrequencyChooser(): Boolean {
        return shouldShowFrequencyChooser
    }

    fun getLetterChooserBuckets(): List<String> {
        val band = currentList.firstOrNull()?.band

        val headers = headers.keys.toList()

        // For non-DAB bands, "1 2 3" is prepended unless a header already has that label. For
        // example, FM headers [A, B] become ["1 2 3", A, B].
        return if (band == RadioTunerBand.DAB) {
            headers
        } else {
            if (headers.any { it == "1 2 3" }) {
                headers
            } else {
                listOf("1 2 3") + headers
            }
        }
    }

    fun findLetterChooserLetterPosition(letter: String): Int {
        // Returns -1 for a letter with no stations, including a prepended "1 2 3".
        return headers[letter] ?: -1
    }

    fun getFrequencyFilterChooserList(): List<RadioFrequency> {
        // This is the backing list itself, so its contents are replaced on the next submit.
        return frequencyChooseList
    }

    /**
     * Utils
     */

    override fun submitList(list: List<RadioTunerListStationItem>?) {
        // Both overloads rebuild the chooser state right after passing the list to ListAdapter.
        super.submitList(list)
        onSubmitList(list)
    }

    override fun submitList(list: List<RadioTunerListStationItem>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        onSubmitList(list)
    }

    private fun onSubmitList(list: List<RadioTunerListStationItem>?) {
        headers.clear()
        frequencyChooseList.clear()

        val otherFirstBucketLabel = SpsLocaleManager.getLocale().getUnderflowBucket()
        var otherStationCount = 0

        list?.forEachIndexed { index, item ->
            val header = getHeader(item)

            // Only the first index per label is kept, and the frequency header is never a letter.
            // For example, [Alpha, Antenne, unnamed] gives {A: 0}.
            if (header != frequencyHeader && headers[header] == null) {
                headers[header] = index
            }

            // Counts stations with no name or in the locale's underflow bucket.
            if (item.stationObj.name.isNullOrEmpty() || header == otherFirstBucketLabel) {
                otherStationCount++
            }

            frequencyChooseList.add(
                RadioFrequency(
                    sid = item.stationObj.sid,
                    frequency = item.stationObj.frequency,
                    frequencyFormatted = RadioTunerUtils.frequencyToString(
                        item.stationObj.frequency,
                        item.band,
                        2
                    ),
                    name = item.stationObj.name
                )
            )
        }

        if (list != null) {
            // The frequency chooser is used only for non-DAB lists where every station was counted
            // as "other". An empty list gives true, because the missing band is not DAB and 0
            // equals 0.
            shouldShowFrequencyChooser =
                list.firstOrNull()?.band != RadioTunerBand.DAB && otherStationCount == list.size
        }
    }
}
