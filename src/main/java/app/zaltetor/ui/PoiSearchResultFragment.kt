/*
 * Lists POI search results passed in through fragment arguments, or shows an error layout in their
 * place. newInstance packs the result list and a show-empty-state flag into the arguments bundle.
 * onViewCreated reads them back and either shows the error layout and hides the list, or copies
 * the list into results and binds it to a RecyclerView through PoiListAdapter. Back presses are
 * forwarded to the host activity when it implements BackNavigationListener.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.ui.adapter.PoiListAdapter
import daychange.BackNavigationListener
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PoiSearchResultFragment : FragmentContainer.BaseFragment() {

    companion object {
        /**
         * A null list is stored as a null value, which onViewCreated later turns into an empty
         * list. The flag is always written, so fragments built here always carry it.
         */
        fun newInstance(list: List<PlaceResultDistance>?, showEmptyState: Boolean): PoiSearchResultFragment =
            PoiSearchResultFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to list,
                    StringDecryptor.decrypt("", "") to showEmptyState
                )
            }
    }

    /**
     * Backing list for the adapter. The adapter receives this same instance, so the list is
     * cleared and refilled rather than replaced.
     */
    @JvmField
    val results = ArrayList<PlaceResultDistance>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_poi_search_result,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound. The flag must be present, since casting a missing
        // value to Boolean throws.
        if (arguments != null) {
            // When the flag is set, the error layout replaces the result list
            if (requireArguments().get(StringDecryptor.decrypt("", "")) as Boolean) {
                val errorLayout: LinearLayout = requireView().findViewById(AppIds.ViewIds.errorLayout)
                ViewUtils.show(errorLayout)
                val recyclerView: RecyclerView = requireView().findViewById(AppIds.ViewIds.resultList)
                ViewUtils.hide(recyclerView)
            } else {
                // The cast only checks the outer List type, so filterIsInstance drops any element
                // that is not a PlaceResultDistance. A missing or non-list value yields an empty
                // list.
                val list: List<PlaceResultDistance> =
                    (arguments?.getSerializable(StringDecryptor.decrypt("", "")) as? List<PlaceResultDistance>)
                        ?.filterIsInstance(PlaceResultDistance::class.java)
                        ?: ArrayList()
                results.clear()
                results.addAll(list)
                // With an empty list no adapter is attached and the error layout stays as
                // inflated. For example, a list of zero results with the flag false leaves the
                // RecyclerView blank.
                if (results.isNotEmpty()) {
                    val recyclerView: RecyclerView = requireView().findViewById(AppIds.ViewIds.resultList)
                    recyclerView.adapter = PoiListAdapter(recyclerView.context, results)
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
            }
        }
    }

    /**
     * The back event reaches the host only if it implements BackNavigationListener. Otherwise
     * nothing happens here.
     */
    override fun handleBack() {
        val activity: MyBaseActivity? = baseActivity
        if (activity is BackNavigationListener) {
            (activity as BackNavigationListener?)!!.onGoBack()
        }
    }
}
