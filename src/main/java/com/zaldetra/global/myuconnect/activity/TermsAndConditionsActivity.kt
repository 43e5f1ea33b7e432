/*
 * Hosts the terms-and-conditions navigation graph, passing the launching intent's extras to its
 * start destination as arguments. Back presses act only on the document-details destination, and
 * each resume reports the screen to analytics.
 */
package com.zaldetra.global.myuconnect.activity

import app.alerts.util.AnalyticsTracker

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.legal.termsAndConditions.TermsAndConditionsFragmentArgs

class TermsAndConditionsActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        setupNavController(intent.extras)
    }

    fun setupNavController(extras: Bundle?) {

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph_terms_and_conditions)
        graph.setStartDestination(R.id.termsAndConditionsFragment)
        // The extras are wrapped in the generated args class, and its bundle is what setGraph
        // hands to the start destination.
        val navArgs = TermsAndConditionsFragmentArgs(extras)
        navController.setGraph(R.navigation.nav_graph_terms_and_conditions, navArgs.toBundle())
    }

    /**
     * Set only in setupNavController; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Only on termsAndConditionsDocumentDetails does back navigate, with a slide-out-right
     * animation. On any other destination, or with no current destination, the press is swallowed.
     */
    override fun onBackPressed() {

        val currentFragment = navController.currentDestination
        currentFragment?.let {
            if (it.id == R.id.termsAndConditionsDocumentDetails) {
                super.onBackPressed()
                overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen is tracked again.
        AnalyticsTracker.trackScreen(this)
    }
}
