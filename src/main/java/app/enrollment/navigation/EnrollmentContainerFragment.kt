/*
 * An abstract fragment that inflates an enrollment screen and installs a navigation graph built by
 * a subclass into its navigation host. The screen holds a footer, buttons, a scroll view and image
 * views. In onViewCreated it sets up the graph first and then caches the layout's views in the
 * lateinit fields. Subclasses build the graph in onCreateNavGraph and may pass start-destination
 * arguments by overriding onCreateStartDestinationArgs. Vehicle and brand images load from URLs,
 * and a failed vehicle image load hides its view through a Glide listener.
 */
package app.enrollment.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.Navigation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import app.zaltetor.ui.FragmentContainer
import app.util.LiveDataCombiner
import app.util.ViewUtils
import kotlin.LazyThreadSafetyMode

abstract class EnrollmentContainerFragment : FragmentContainer.BaseFragment() {

    /**
     * These fields are assigned only in onViewCreated, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var footerLayout: ConstraintLayout
    lateinit var nextButton: LocalizedButton
    lateinit var declineButton: LocalizedButton
    lateinit var scrollView: NestedScrollView
    lateinit var constraintContainer: ConstraintLayout
    lateinit var navHostFragment: View
    lateinit var logoImageContainer: View
    lateinit var vehicleImageView: AppCompatImageView

    /**
     * This is resolved once, on first access, without synchronization, so that first access must
     * come from the main thread once the activity holds the nav_host_fragment view; onViewCreated
     * reaches it through setupNavGraph.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enrollment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavGraph()
        footerLayout = view.findViewById(R.id.enr_container_footer_layout)
        nextButton = view.findViewById(R.id.next_button)
        declineButton = view.findViewById(R.id.decline_button)
        scrollView = view.findViewById(R.id.container_scroll_view)
        constraintContainer = view.findViewById(R.id.constraint_container)
        navHostFragment = view.findViewById(R.id.nav_host_fragment)
        logoImageContainer = view.findViewById(R.id.logo_image_container)
        vehicleImageView = view.findViewById(R.id.vehicle_image_view)
    }

    /**
     * Inflates the subclass graph with the controller's own inflater. When
     * onCreateStartDestinationArgs returns null, the start destination gets no arguments.
     */
    fun setupNavGraph() {
        val graph = onCreateNavGraph(navController.navInflater)
        navController.setGraph(graph, onCreateStartDestinationArgs())
    }

    fun loadVehicleImage(assetUrl: String?) {
        // Returns without effect when the fragment has no view, for example after onDestroyView.
        val vehicleImageView = this.view?.findViewById<ImageView>(R.id.vehicle_image_view) ?: return
        val fsLoaderDrawable = LiveDataCombiner.createLottieDrawable(context, R.raw.lottie_fsloaderv2, repeatCount = -1)
        // A non-null URL loads with the loader drawable and the failure listener; a null URL hides
        // the view at once instead.
        if (assetUrl != null) {
            ViewUtils.loadImage(vehicleImageView, assetUrl, fsLoaderDrawable, requestListener = VehicleImageLoadListener(vehicleImageView))
        } else {
            ViewUtils.hide(vehicleImageView)
        }
    }

    fun loadVehicleBrandImage(assetURL: String?) {
        // Unlike loadVehicleImage, a null URL is passed straight to ViewUtils.setImageUrl rather
        // than hiding the view.
        val vehicleBrandImageView = this.view?.findViewById<ImageView>(R.id.vehicle_brand_image_view) ?: return
        ViewUtils.setImageUrl(vehicleBrandImageView, assetURL)
    }

    abstract fun onCreateNavGraph(navInflater: NavInflater): NavGraph

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class VehicleImageLoadListener(private val vehicleImageView: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            ViewUtils.hide(vehicleImageView)
            // Returning false leaves Glide to run its usual failure handling on the target after
            // the view is hidden.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide set the loaded drawable on the target as usual.
            return false
        }
    }

    /**
     * By default the start destination gets no arguments; subclasses override this to supply a
     * Bundle to setGraph.
     */
    open fun onCreateStartDestinationArgs(): Bundle? {
        return null
    }

    companion object {
        @JvmStatic
        fun noOp() {
            // no-op
        }
    }
}
