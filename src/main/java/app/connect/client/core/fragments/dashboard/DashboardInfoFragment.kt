package app.connect.client.core.fragments.dashboard

import app.zaltetor.ui.BaseFragment

/** Declared so that its callers compile: no layout, binding or caller says what it shows. */
class DashboardInfoFragment : BaseFragment()
