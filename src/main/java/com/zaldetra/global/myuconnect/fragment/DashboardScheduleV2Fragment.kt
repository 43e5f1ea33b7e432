package com.zaldetra.global.myuconnect.fragment

import app.zaltetor.ui.BaseFragment

/** Screen part of P6, declared so that its callers compile; its part completes it. */
class DashboardScheduleV2Fragment : BaseFragment()
