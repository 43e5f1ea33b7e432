/*
 * Shows an error screen after a social login attempt and offers a button back to login.
 * onCreateView inflates the layout, then onViewCreated fills the brand image and wires the button,
 * so it depends on those views already being inflated.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.alerts.util.loadAttributeDrawable
import app.enrollment.navigation.AccountBaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityAttribute
import com.zaldetra.global.myuconnect.view.LocalizedButton

class SocialLoginErrorFragment : AccountBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass result is discarded and this fragment's own layout is returned in its
        // place.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_social_login_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region Set car brand image
        val brandImageAttr = FcaApplication.brandGraphics.icons["I_ENR_01"] as GraphicEntityAttribute?
        val brandDrawable = loadAttributeDrawable(brandImageAttr)
        // The icon is looked up under "I_ENR_01" and cast to a nullable type, so a missing entry
        // passes null on to loadAttributeDrawable.
        view.findViewById<AppCompatImageView>(R.id.vehicle_brand_image_view)
            .setImageDrawable(brandDrawable)
        // endregion

        // region Set listeners
        view.findViewById<LocalizedButton>(R.id.goTo_login_btn).setOnClickListener {
            // Goes back through the activity's back handling rather than opening a login
            // destination directly.
            requireActivity().onBackPressed()
        }
        // endregion

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
