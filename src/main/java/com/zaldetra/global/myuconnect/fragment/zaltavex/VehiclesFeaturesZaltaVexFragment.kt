/*
 * Shows vehicle feature videos in a bottom sheet as a list of section headers, each followed by
 * its video cells, with a search box that filters the list by video title. The data is read once
 * from the activity-scoped view model's current response when the view is created; it is not
 * observed for later changes. Each search keystroke starts a coroutine that rebuilds a filtered
 * list off the main thread and submits it to the same adapter. Binding a video cell loads a
 * thumbnail from a URL built around the video's VIN, and tapping play opens the player activity
 * with the title and VIN.
 */
package com.zaldetra.global.myuconnect.fragment.zaltavex

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.YouTubeVideoPlayerActivity
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexVehicleFeatures
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.zaltetor.ui.ProgressBottomSheetFragment
import app.zaltavex.nav.ZaltaVexSection
import app.util.gone
import app.util.hide
import app.util.createLottieDrawable
import app.util.show
import app.zaltavex.viewmodel.ZaltaVexViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VehiclesFeaturesZaltaVexFragment : ProgressBottomSheetFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same response object other fragments of
     * that activity work with.
     */
    val viewModel: ZaltaVexViewModel by activityViewModels()
    /**
     * Created with the fragment and reused for both the full list and every filtered list; being
     * inner, it reaches the view model and activity through this fragment.
     */
    private val myAdapter: VideosAdapter = VideosAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vehicles_features_zaltavex, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the inflated view: both setup steps look views up through view and quietly do
        // nothing if it is null.
        setupObservers()
        setupNavigation()
    }

    fun setupNavigation() {
        view?.findViewById<View>(R.id.close_btn)?.setOnClickListener { findNavController().popBackStack() }
    }

    fun setupObservers() {
        // peek reads the current response without consuming it; a null value or null response
        // leaves vehiclesFeatures null.
        val vehiclesFeatures = viewModel.zaltaVexResponse.value?.peek()?.vehiclesFeatures
        setupVehiclesFeaturesRecyclerView(vehiclesFeatures)
        setUpSearchEvents(viewModel.zaltaVexResponse.value?.peek()?.vehiclesFeatures)
    }

    fun setupVehiclesFeaturesRecyclerView(vehiclesFeatures: List<ZaltaVexVehicleFeatures?>?) {
        // Null and empty lists both hide the search bar and return before any adapter is attached,
        // so nothing is shown.
        if (vehiclesFeatures.isNullOrEmpty()) {
            view?.findViewById<FrameLayout>(R.id.video_search_bar)?.gone()
            return
        }
        val recyclerView = view?.findViewById<RecyclerView?>(R.id.zaltavex_vehicles_features_recyclerView)
            ?: return
        recyclerView.adapter = myAdapter
        // Tells the RecyclerView its size does not change with adapter contents, letting it skip
        // relayout on list updates.
        recyclerView.setHasFixedSize(true)

        val newsList = mutableListOf<ZaltaVexSection>()
        // Flattens sections into rows: a header for every section, even one with null or no
        // videos, then one row per video.
        vehiclesFeatures.forEach { features ->
            newsList.add(ZaltaVexSection(isHeader = true, sectionTitle = features?.sectionTitle))
            features?.videos?.forEach { video ->
                newsList.add(ZaltaVexSection(videos = video))
            }
        }
        myAdapter.submitList(newsList)
    }

    fun setUpSearchEvents(vehiclesFeatures: List<ZaltaVexVehicleFeatures?>?) {
        val searchEditText = view?.findViewById<LocalizedEditText>(R.id.video_edit_text_search)
        // Attached even when the search bar was hidden for a missing list; with a null list every
        // search produces an empty result.
        searchEditText?.addTextChangedListener(object : TextWatcher {
            // Replacing the job cancels the search that is still running.
            private var job: Job? = null
                set(value) {
                    field?.cancel()
                    field = value
                }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the edit text's current text rather than s, so the query is whatever is
                // typed when the coroutine runs.
                searchEditText?.let { editText ->
                    editText.text?.let {
                        val viewLifecycleOwner = this@VehiclesFeaturesZaltaVexFragment.viewLifecycleOwner
                        // Tied to the view lifecycle, so a pending search stops with the view;
                        // assigning job cancels the previous keystroke's search first.
                        job = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                            val filteredList = mutableListOf<ZaltaVexSection>()
                            withContext(Dispatchers.Default) {
                                // Match is a case-insensitive substring test on the title; an
                                // empty query matches every non-null title, but sections without
                                // matches are dropped entirely, unlike the initial list.
                                vehiclesFeatures?.forEach { features ->
                                    val lastIndex = filteredList.lastIndex
                                    var isAddedFeature = false
                                    features?.videos?.forEach { video ->
                                        if (video.videoTitle
                                                ?.lowercase()
                                                ?.contains(editText.text.toString().lowercase()) == true
                                        ) {
                                            filteredList.add(ZaltaVexSection(videos = video))
                                            isAddedFeature = true
                                        }
                                    }
                                    // The section header goes in front of its matching videos.
                                    if (isAddedFeature) {
                                        // Example: with three rows already in the list (lastIndex
                                        // 2) and two matches added at 3 and 4, the header goes in
                                        // at 3 and the matches move to 4 and 5.
                                        filteredList.add(
                                            lastIndex + 1,
                                            ZaltaVexSection(isHeader = true, sectionTitle = features?.sectionTitle)
                                        )
                                    }
                                }
                            }
                            myAdapter.submitList(filteredList)
                            myAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    inner class VideosAdapter :
        ListAdapter<ZaltaVexSection, ItemViewHolder>(DIFF_CALLBACK) {

        /**
         * View types are the enum ordinals, HEADER 0 and CELL 1, and onCreateViewHolder picks the
         * layout by the same values.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position).isHeader) VehiclesFeaturesZaltaVexCellType.HEADER.ordinal else VehiclesFeaturesZaltaVexCellType.CELL.ordinal
        }

        override fun onCreateViewHolder(group: ViewGroup, i: Int): ItemViewHolder {
            val itemView = if (i == VehiclesFeaturesZaltaVexCellType.HEADER.ordinal) {
                LayoutInflater.from(group.context)
                    .inflate(R.layout.item_vehicles_features_zaltavex_section_title, group, false)
            } else {
                LayoutInflater.from(group.context)
                    .inflate(R.layout.vehicles_features_item_view, group, false)
            }

            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, i: Int) {
            val item = getItem(i)
            if (item.isHeader) {
                holder.itemView.findViewById<LocalizedTextView>(R.id.header).text =
                    item.sectionTitle ?: StringDecryptor.decrypt("", "")
            } else {
                val playButton = holder.itemView.findViewById<AppCompatImageView?>(R.id.play_button_zaltavex)
                // The VIN comes from the video link through the view model; the same value feeds
                // both the play action and the thumbnail URL.
                val vin = viewModel.extractVin(item.videos?.videoLink)

                playButton?.setOnClickListener {
                    openVideo(item, vin)
                }

                val url =
                    StringDecryptor.decrypt("", "") + vin + StringDecryptor.decrypt("", "")

                val animation = context.createLottieDrawable(R.raw.lottie_fsloaderv2, scale = 0.5f)

                // Hidden before loading because holders are recycled and may still show a previous
                // row's button.
                playButton?.hide()

                Glide.with(this@VehiclesFeaturesZaltaVexFragment).load(url)
                    .placeholder(animation)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            playButton?.hide()
                            // Returning false lets Glide go on to show the error drawable set
                            // below.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            playButton?.show()
                            // Returning false lets Glide set the loaded thumbnail into the image
                            // view itself.
                            return false
                        }

                    })
                    .error(R.drawable.owners_manual_video_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.youtube_thumbnail_zaltavex))


                // Safe call covers a layout without this view; a null video title clears the text.
                holder.itemView.findViewById<LocalizedTextView>(R.id.video_title)?.text =
                    item.videos?.videoTitle
            }

        }

        private fun openVideo(item: ZaltaVexSection, vin: String?) {
            // Extras are keyed by decrypted strings; the player activity reads the title and VIN
            // under those keys.
            val intent = Intent(activity, YouTubeVideoPlayerActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt("", ""), item.videos?.videoTitle)
            intent.putExtra(StringDecryptor.decrypt("", ""), vin)
            // Does nothing when the fragment is no longer attached to an activity.
            activity?.apply { startActivity(intent) }
            // Applies the slide-in transition to the activity start just made.
            activity?.overridePendingTransition(R.anim.slide_in_left_ios, R.anim.no_animation)
        }
    }


    /**
     * Holds no view references, so every bind looks its views up again with findViewById.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    enum class VehiclesFeaturesZaltaVexCellType {
        HEADER, CELL
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ZaltaVexSection> =
            object : DiffUtil.ItemCallback<ZaltaVexSection>() {
                override fun areItemsTheSame(
                    oldItem: ZaltaVexSection,
                    newItem: ZaltaVexSection
                ) = oldItem.sectionTitle == newItem.sectionTitle && oldItem.videos == newItem.videos

                override fun areContentsTheSame(
                    oldItem: ZaltaVexSection,
                    newItem: ZaltaVexSection
                ) = oldItem == newItem
            }
    }

}
