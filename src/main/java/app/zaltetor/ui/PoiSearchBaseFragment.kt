/*
 * Shows two entries, favourites and history. Each entry opens SendAndGoListActivity with the
 * matching SendAndGoType and its own request code, 201 or 202, so the activity can tell the two
 * results apart. Each entry also shows a counter, whose size comes from a list the base activity
 * reads from shared preferences for the selected vehicle's VIN. onResume calls refreshCounts, so
 * the counters are rebuilt whenever the screen returns, for example after the list activity
 * closes. Back presses are passed on only when the activity implements BackNavigationListener.
 */
package app.zaltetor.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.R
import daychange.BackNavigationListener
import app.util.TextHelper
import com.zaldetra.global.myuconnect.activity.SendAndGoListActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

// Fragment offering the favourites and the history lists of a POI search,
// each with a counter of its entries
class PoiSearchBaseFragment : FragmentContainer.BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.fca.myconnect.alfaromeo.iap.R.layout.fragment_poi_search_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the icon images
        requireView().findViewById<ImageView>(R.id.favouritesIcon).setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))
        requireView().findViewById<ImageView>(R.id.historiesIcon).setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))

        // Each handler receives this fragment explicitly; neither one uses the clicked view.
        requireView().findViewById<LinearLayout>(R.id.favouritesButton).setOnClickListener { clicked -> openFavourites(this,clicked) }
        requireView().findViewById<LinearLayout>(R.id.historiesButton).setOnClickListener { clicked -> openHistories(this,clicked) }
    }


    private fun openFavourites(fragment: PoiSearchBaseFragment,view: View) {
        val intent = Intent(fragment.baseActivity, SendAndGoListActivity::class.java)
        // CLEAR_TOP: if a SendAndGoListActivity is already in the task, the activities above it
        // are cleared rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(StringDecryptor.decrypt("", ""), SendAndGoType.FAVOURITES)
        intent.putExtra(StringDecryptor.decrypt("", ""), true)
        // The activity starts the list, not the fragment, so the result for code 201 arrives in
        // the activity's onActivityResult rather than in this fragment's.
        fragment.baseActivity.startActivityForResult(intent, 201)
        // Called right after startActivityForResult so that these slide animations apply to that
        // transition.
        fragment.baseActivity.overridePendingTransition( com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_in_left,
            com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_out_right)
    }

    private fun openHistories(fragment: PoiSearchBaseFragment,view: View) {
        val intent = Intent(fragment.baseActivity, SendAndGoListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(StringDecryptor.decrypt("", ""), SendAndGoType.HISTORIES)
        intent.putExtra(StringDecryptor.decrypt("", ""), true)
        fragment.baseActivity.startActivityForResult(intent, 202)
        fragment.baseActivity.overridePendingTransition( com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_in_left,
            com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_out_right)

    }

    // Refresh the counters for Favourites and Recent searches
    fun refreshCounts() {
        // Favourites
        val favouritePoiList = baseActivity.getListFromSharedPreference(
            StringDecryptor.decrypt("", ""),
            FcaApplication.sessionHandler().selectedVehicle().vin
        )
        // An empty list hides the counter completely instead of showing zero.
        if (favouritePoiList.size > 0) {

            // A size of exactly 1 takes the first localized string and any larger size takes the
            // second, so singular and plural wording can differ. For example, 3 favourites take
            // the second branch, with 3 passed as the format argument.
            requireView().findViewById<LocalizedTextView>(R.id.favouritesCount).text = if( favouritePoiList.size == 1 ) {
                TextHelper.localize(StringDecryptor.decrypt("", ""),
                    favouritePoiList.size)
            } else {
                TextHelper.localize(StringDecryptor.decrypt("", ""),
                    favouritePoiList.size)
            }
            requireView().findViewById<LocalizedTextView>(R.id.favouritesCount).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.favouritesCount).visibility = View.GONE
        }

        // Follows the same rule as favourites, using a second stored list for the same VIN.
        val recentPoiList =
            baseActivity.getListFromSharedPreference(
                StringDecryptor.decrypt("", ""),
                FcaApplication.sessionHandler().selectedVehicle().vin
            )
        if (recentPoiList.size > 0) {
            requireView().findViewById<LocalizedTextView>(R.id.historiesCount).text =
                if (recentPoiList.size == 1) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""),
                        recentPoiList.size)
                } else {
                    TextHelper.localize(StringDecryptor.decrypt("", ""),
                        recentPoiList.size)
                }
            requireView().findViewById<LocalizedTextView>(R.id.historiesCount).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.historiesCount).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCounts()
    }

    /**
     * If the activity does not implement BackNavigationListener, the back request is ignored here.
     */
    override fun goBack() {
        if (baseActivity is BackNavigationListener) {
            (baseActivity as BackNavigationListener).onGoBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
