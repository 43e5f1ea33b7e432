package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.cluster.DialogUtils
import app.network.request.DigitalKeyApprovalRequest
import app.util.TextHelper
import app.util.ViewUtils
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyApprovalBody
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.databinding.ActivityDkDeleteKeyAuthorizationBinding
import com.zaldetra.global.myuconnect.databinding.FragmentDkDeleteKeyAuthorizationBinding
import com.zaldetra.global.myuconnect.fragment.BannerType

/**
 * Opened from a digital key deletion notification ("DK_DELETEKEY_AUTHORIZATION_NOTIFICATION_DATA"): the
 * owner approves or denies the request; the answer goes to the digital key approval endpoint.
 */
class DkDeleteKeyAuthorizationActivity : MyBaseActivity() {

    private lateinit var binding: ActivityDkDeleteKeyAuthorizationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDkDeleteKeyAuthorizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.dkDeleteCloseButton.setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.dk_delete_fragment_container, AuthorizationFragment())
                .commit()
        }
    }

    /** The request and its two answers. */
    class AuthorizationFragment : BaseFragment() {
        private lateinit var binding: FragmentDkDeleteKeyAuthorizationBinding

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = FragmentDkDeleteKeyAuthorizationBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val data = requireActivity().intent.getSerializableExtra("DK_DELETEKEY_AUTHORIZATION_NOTIFICATION_DATA") as? NotificationData
            binding.dkDeleteTitle.text = data?.title
            binding.dkDeleteApproveButton.setOnClickListener { answer(data, true) }
            binding.dkDeleteDenyButton.setOnClickListener { answer(data, false) }
        }

        private fun answer(data: NotificationData?, approved: Boolean) {
            val session = FcaApplication.sessionHandler()
            val vin = data?.vin ?: session.selectedVehicle().vin
            val url = String.format(MyUrlFactory.postDigitalKeyDeletionApprovalUrl, session.userId(), vin)
            ViewUtils.show(binding.dkDeleteProgress)
            FcaApplication.activityBinding().add(DigitalKeyApprovalRequest(url, DigitalKeyApprovalBody(approved),
                {
                    ViewUtils.hide(binding.dkDeleteProgress)
                    requireActivity().finish()
                },
                {
                    ViewUtils.hide(binding.dkDeleteProgress)
                    DialogUtils.showBanner(parentFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"))
                }))
        }
    }
}
