package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import app.zaltetor.ui.BaseFragment

/** Screen part of P8, declared so that its callers compile; its part completes it. */
class ServiceAndMaintenanceRecallDetailFragment : BaseFragment()
