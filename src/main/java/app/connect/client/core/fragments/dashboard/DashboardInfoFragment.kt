package app.connect.client.core.fragments.dashboard

import app.zaltetor.ui.BaseFragment

/** Screen part of P4, declared so that its callers compile; its part completes it. */
class DashboardInfoFragment : BaseFragment()
