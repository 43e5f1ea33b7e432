package com.zaldetra.global.myuconnect.fragment

import app.zaltetor.ui.BaseFragment

/** Declared so that its callers compile: no layout, binding or caller says what it shows. */
class DashboardScheduleV1Fragment : BaseFragment()
