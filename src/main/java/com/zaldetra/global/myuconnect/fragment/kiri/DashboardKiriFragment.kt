/*
 * Shows a dashboard card whose title and logo follow LiveData from KiriViewModel, and which opens
 * another screen when tapped. onViewCreated subscribes both views with viewLifecycleOwner, so
 * updates stop when the view is destroyed and observers do not pile up if the view is recreated.
 * bindTitle turns the coin state into text, and bindLogo loads the logo URL through Glide. The tap
 * handler chooses its target activity from the view model's current partner value.
 */
package com.zaldetra.global.myuconnect.fragment.kiri

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.util.inStyle
import app.util.localize
import app.zaltetor.ui.BaseFragment
import app.ui.kiri.CoinsState
import app.viewmodel.kiri.KiriViewModel
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.EcoScoreActivity
import com.zaldetra.global.myuconnect.activity.KiriActivity
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DashboardKiriFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment and created lazily on first access.
     */
    val viewModel: KiriViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard_kiri, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val kiriTitleTextView: TextView = view.findViewById(R.id.kiri_title_text_view)
        viewModel.coinsState().observe(viewLifecycleOwner, { bindTitle(kiriTitleTextView, it) })
        val kiriLogoImageView: ImageView = view.findViewById(R.id.kiri_logo_image_view)
        viewModel.logoUrl().observe(viewLifecycleOwner, { bindLogo(kiriLogoImageView, this, it) })
        view.setOnClickListener { openKiriScreen(this, it)}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // KIRI BEV partners open the eco score screen, all others the Kiri screen.
    private fun openKiriScreen(instance: DashboardKiriFragment, view: View) {
        var intent: Intent
        // The current value is read synchronously and may not be set yet. In that case the safe
        // call compares null against the KIRI_BEV id.
        val partner = instance.viewModel.partner().value
        if (partner?.partnerID == MarketplaceModel.Partner.KIRI_BEV.id) {
            intent = Intent(instance.baseActivity, EcoScoreActivity::class.java)
            // This boolean extra is added only on the eco score path. KiriActivity is started with
            // no extras.
            intent.putExtra(StringDecryptor.decrypt("", ""), true)
        }
        else {
            intent = Intent(instance.baseActivity, KiriActivity::class.java)
        }
        instance.baseActivity.startActivity(intent)
        // The transition override comes right after startActivity, so it applies to this launch.
        instance.baseActivity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)

    }

    companion object {
        fun bindTitle(view: TextView, state: CoinsState) {
            // A Coins state builds styled text: a localized label, a separator, then the coin
            // count inside a style span. Any other state shows a single localized string.
            val title = when (state) {
                is CoinsState.Coins -> {
                    // The builder is wrapped in an immutable SpannedString, so later changes to
                    // the builder cannot affect the displayed text.
                    SpannedString(
                        SpannableStringBuilder().apply {
                            append(localize(StringDecryptor.decrypt("", "")))
                            append(StringDecryptor.decrypt("", ""))
                            inStyle(StringDecryptor.decrypt("", "")) {
                                // A null coin count falls back to a fixed string instead of
                                // printing "null".
                                append(state.coins?.toString() ?: StringDecryptor.decrypt("", ""))
                            }
                        }
                    )
                }
                else -> {
                    localize(StringDecryptor.decrypt("", ""))
                }
            }
            view.text = title
        }

        fun bindLogo(view: ImageView, fragment: DashboardKiriFragment, logoUrl: String?) {
            // The raw URL is formatted using the demo handler's timestamp flag before loading.
            // Glide.with(view) ties the request to the view's lifecycle.
            Glide.with(view).load(MarketplaceModel.getFormattedImageUrl(logoUrl, fragment.baseActivity.demoHandler.hasTimestamp())).into(view)
        }
    }
}
