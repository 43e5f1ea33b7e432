package com.zaldetra.global.myuconnect.activity.enrollment

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.Navigation
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityEnrollmentBinding

/**
 * Base of the activities that run a flow of steps in a navigation host under the enrollment toolbar
 * (back, title, close, step bar): the subclass gives the graph and its start arguments, and hears of each
 * step reached.
 */
abstract class AbstractEnrollmentActivity : MyBaseActivity() {

    lateinit var binding: ActivityEnrollmentBinding

    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enrollment)
        binding.lifecycleOwner = this
        navController.setGraph(onCreateNavGraph(navController.navInflater), onCreateStartDestinationArgs())
        navController.addOnDestinationChangedListener { _, destination, _ -> onDestinationIdChanged(destination.id) }
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.closeButton.setOnClickListener { finish() }
    }

    /** The flow's graph, with its start destination set. */
    abstract fun onCreateNavGraph(navInflater: NavInflater): NavGraph

    /** The arguments of the flow's first step. */
    open fun onCreateStartDestinationArgs(): Bundle? = null

    /** Called each time the flow reaches the step [destinationId]. */
    open fun onDestinationIdChanged(destinationId: Int) {}
}
