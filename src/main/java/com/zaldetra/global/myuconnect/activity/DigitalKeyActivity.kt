/*
 * Takes an optional vin extra and hands it to DigitalKeyViewModel. It then inflates the layout,
 * wires the back arrow and registers fragment_dk_container as the fragment host. Every back
 * navigation ends with a slide-out-right transition.
 */
package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.vehicle.viewmodel.DigitalKeyViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityDigitalKeyBinding

class DigitalKeyActivity : MyBaseActivity() {

    private lateinit var binding: ActivityDigitalKeyBinding

    val viewModel: DigitalKeyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // vin is null when there are no extras or no vin key.
        val vin = if (intent.extras != null && intent.extras!!.containsKey("vin")) {
            intent.getStringExtra("vin")
        } else null

        viewModel.setVin(vin)

        binding = ActivityDigitalKeyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDkToolbar()
        setFragmentContainer(R.id.fragment_dk_container)
    }

    private fun setDkToolbar() { // callback after arrow back click
        binding.dkBackArrow.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Replaces the default exit transition: there is no enter animation, and the screen slides
        // out to the right.
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }

}
