package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.navigation.companycar.CompanyCarDirections
import app.util.TextHelper
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * The company car pages (nav_graph_company_car): accident and damage reporting, windshield and glass,
 * contacts; each page sets the toolbar title with [setupToolbarTitle].
 */
class CompanyCarActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_car)
        findViewById<View>(R.id.company_car_back_button).setOnClickListener { onBackPressed() }
    }

    /** Shows the label [key] as the toolbar title. */
    fun setupToolbarTitle(key: String) {
        findViewById<TextView>(R.id.company_car_toolbar_title).text = TextHelper.localize(key)
    }

    /** The pages of the company car. */
    class MenuFragment : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_company_car_menu, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<View>(R.id.company_car_accident_button).setOnClickListener {
                findNavController().navigate(CompanyCarDirections.openAccidentDamageReporting())
            }
            view.findViewById<View>(R.id.company_car_windshield_button).setOnClickListener {
                findNavController().navigate(CompanyCarDirections.openWindshield())
            }
            view.findViewById<View>(R.id.company_car_contacts_button).setOnClickListener {
                findNavController().navigate(CompanyCarDirections.openContacts())
            }
        }
    }
}
