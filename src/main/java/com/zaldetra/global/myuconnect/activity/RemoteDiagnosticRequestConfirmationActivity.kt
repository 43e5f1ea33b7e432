package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import app.map.cluster.DialogUtils
import app.remote.gson.request.RemoteDiagnosticConfirmationRequest
import app.util.TextHelper
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.databinding.ActivityRemoteDiagnosticRequestConfirmationBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.remoteConfirmation.RemoteDiagnosticConfirmationBody

/**
 * Opened from a remote diagnostic request notification ("RDA_NOTIFICATION_DATA"): the owner approves or
 * denies the dealer's request; the answer goes to the backend's RDA approval endpoint.
 */
class RemoteDiagnosticRequestConfirmationActivity : MyBaseActivity() {

    private lateinit var binding: ActivityRemoteDiagnosticRequestConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteDiagnosticRequestConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getSerializableExtra("RDA_NOTIFICATION_DATA") as? NotificationData
        binding.rdaTitle.text = data?.title
        binding.rdaCloseButton.setOnClickListener { finish() }
        binding.rdaApproveButton.setOnClickListener { answer(data, true) }
        binding.rdaDenyButton.setOnClickListener { answer(data, false) }
    }

    private fun answer(data: NotificationData?, approved: Boolean) {
        val session = FcaApplication.sessionHandler()
        val vin = data?.vin ?: session.selectedVehicle().vin
        val url = String.format(MyUrlFactory.postRemoteConfirmationApprovalUrl, session.userId(), vin)
        ViewUtils.show(binding.rdaProgress)
        FcaApplication.activityBinding().add(RemoteDiagnosticConfirmationRequest(url,
            RemoteDiagnosticConfirmationBody(data?.correlationId, approved),
            {
                ViewUtils.hide(binding.rdaProgress)
                finish()
            },
            {
                ViewUtils.hide(binding.rdaProgress)
                DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"))
            }))
    }
}
