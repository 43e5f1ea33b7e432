package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * The map settings of the vehicle finder: map type, the dynamic range layer and the traffic
 * overlay (DynamicRangeLocationsFragment first, then its layer screens).
 */
class DynamicRangeMapActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_range_map)
        findViewById<android.view.View>(R.id.dynamic_range_back).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_graph_dynamic_range_map)
            supportFragmentManager.beginTransaction()
                .replace(R.id.dynamic_range_container, host)
                .setPrimaryNavigationFragment(host)
                .commitNowAllowingStateLoss()
        }
    }

    fun setupToolbar(title: String?) {
        findViewById<TextView>(R.id.dynamic_range_title).text = title.orEmpty()
    }

    /** Keeps whether the map shows the traffic overlay. */
    fun setTrafficSharedPrefs(enabled: Boolean) {
        sharedPrefs.edit().putBoolean(TRAFFIC_KEY, enabled).apply()
    }

    companion object {
        const val TRAFFIC_KEY = "GMAP_TRAFFIC"
    }
}
