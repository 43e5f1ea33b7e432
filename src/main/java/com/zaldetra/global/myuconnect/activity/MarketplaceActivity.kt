package com.zaldetra.global.myuconnect.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * The marketplace (nav_graph_marketplace): the partners of the selected vehicle, their products, their
 * sites and consents. The toolbar's left button goes back, or closes the screen on its first page;
 * the fragments set the toolbar's colour and the buttons' texts. The intent's extras
 * (OPEN_MARKETPLACE_PARTNER, MARKETPLACE_SECTION ...) are read by MarketplacePartnersFragment.
 */
class MarketplaceActivity : MyBaseActivity() {

    val leftButton: TextView? get() = findViewById(R.id.left_button)
    val rightButton: TextView? get() = findViewById(R.id.right_button)
    val toolbarBackArrow: android.widget.ImageView? get() = findViewById(R.id.toolbar_back_arrow)

    private lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketplace)
        if (savedInstanceState == null) {
            host = NavHostFragment.create(R.navigation.nav_graph_marketplace)
            supportFragmentManager.beginTransaction()
                .replace(R.id.marketplace_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        } else {
            host = supportFragmentManager.findFragmentById(R.id.marketplace_nav_host) as NavHostFragment
        }
        toolbarBackArrow?.setOnClickListener { leftButton?.performClick() }
        leftButton?.setOnClickListener {
            if (!host.navController.popBackStack()) finish()
        }
    }

    /** A dark back button, for partners whose toolbar colour is light. */
    fun setBackButtonDarkColor() {
        leftButton?.setTextColor(Color.BLACK)
    }

    /** A light back button, for partners whose toolbar colour is dark. */
    fun setBackButtonLightColor() {
        leftButton?.setTextColor(Color.WHITE)
    }
}
