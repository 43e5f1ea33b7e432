/*
 * Shows the off-road pages screens by inflating one navigation graph and choosing its first screen
 * from launch extras and the API version. If the details flag is set, the API version reported by
 * viewModel2 selects a trip-details screen or a smooth-track screen. Otherwise the list screen
 * opens. Both view models are scoped to this activity. Confirmation popups routed through
 * onClickListener trigger a session delete on the matching view model.
 */
package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel
import app.vehicle.viewmodel.offroad.OffRoadPagesV2ViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.offroadpagesV2.OffRoadPagesAPIVersion
import com.zaldetra.global.myuconnect.fragment.offroadpage.OffRoadPagesV2SmoothTrackFragmentArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.LazyThreadSafetyMode

class OffRoadPagesActivity : MyBaseActivity() {
    /**
     * A missing extra gives false, so the list screen opens. The NONE lazy mode has no locking, so
     * read it only from the main thread.
     */
    val isDetails by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false) }
    /**
     * This can be null when the launching intent carries no such extra. It is forwarded unchecked
     * as the start arguments' session id.
     */
    val sessionId by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(StringDecryptor.decrypt("", "")) }
    val viewModel1: OffRoadPagesViewModel by viewModels()
    val viewModel2: OffRoadPagesV2ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_road_pages)
        setupNavController()
    }

    fun setupNavController() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_off_road_pages)

        // The when has no else branch, so it must cover every OffRoadPagesAPIVersion value; adding
        // a version without a branch here will not compile.
        val startDestination = if (isDetails) {
            when (viewModel2.getApiVersion()) {
                OffRoadPagesAPIVersion.V2 -> R.id.OffRoadPagesIndividualTripDetailsFragment
                OffRoadPagesAPIVersion.V2_1 -> R.id.offRoadPagesV2SmoothTrackFragment
            }
        } else {
            R.id.offRoadPagesListFragmentV2
        }

        navGraph.setStartDestination(startDestination)

        // The same smooth-track argument bundle is built for all three start screens. The list
        // screen gets it too, even though it ignores the details flag.
        val args = OffRoadPagesV2SmoothTrackFragmentArgs(true, null, null, sessionId)
        // The start destination must be set on the graph before this call, because setGraph
        // creates that destination at once with these arguments.
        navController.setGraph(navGraph, args.toBundle())
    }

    /**
     * The base handler runs first. Popup ids other than the two delete ids get no extra handling
     * here.
     */
    override fun onClickListener(popupId: Any) {
        super.onClickListener(popupId)
        when(popupId){
            "OFF_ROAD_PAGES_DELETE"->viewModel1.deleteSession()
            "OFF_ROAD_PAGES_V2_DELETE"->viewModel2.deleteSession()
        }

    }

}
