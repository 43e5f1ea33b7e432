package com.zaldetra.global.myuconnect.fragment.tripreport

import app.zaltetor.ui.BaseFragment

/** Screen part of P7, declared so that its callers compile; its part completes it. */
class DashboardTripReportFragment : BaseFragment()
