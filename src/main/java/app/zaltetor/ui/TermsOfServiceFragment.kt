/*
 * Shows the terms-of-service layout inside an OverlayActivity, with a loading overlay covering it
 * for two seconds after the view is created. The viewOnly flag goes from newInstance into the
 * fragment arguments and is read back in onCreate. The overlay controller is built in
 * onCreateView, before onViewCreated starts and later stops it.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import app.map.cluster.LoadingOverlay
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TermsOfServiceFragment : BaseFragment() {

    companion object {

        fun newInstance(viewOnly: Boolean): TermsOfServiceFragment {
            val fragment = TermsOfServiceFragment()
            val args = Bundle()

            args.putBoolean(StringDecryptor.decrypt("", ""), viewOnly)
            fragment.arguments = args

            return fragment
        }

    }

   /**
    * Cast on first use; throws ClassCastException if the host activity is not an OverlayActivity.
    */
   private val overlayActivity by lazy {
       baseActivity as OverlayActivity
   }
    /**
     * Null until onCreateView runs; the safe calls in startLoading and stopLoading do nothing
     * before then.
     */
    private var controller: LoadingOverlay? = null

    private var viewOnly : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if arguments were never set, so the fragment must be created through newInstance.
        viewOnly = arguments!!.getBoolean(StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_terms_of_service, container, false)
        // A new overlay is built each time the view is recreated, replacing the previous
        // controller.
        controller = LoadingOverlay.Builder().build(overlayActivity)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        overlayActivity.changeTOSTitleText(TextHelper.localize(StringDecryptor.decrypt("", "")))
        startLoading()
        // Hide the loading overlay after a fixed delay
        Handler().postDelayed({
            stopLoading()
        }, 2000)
    }

    private fun startLoading() {
        controller?.show()
    }

    private fun stopLoading() {
        controller?.hide()
    }


    override fun onDestroyView(){
        super.onDestroyView()
    }

}
