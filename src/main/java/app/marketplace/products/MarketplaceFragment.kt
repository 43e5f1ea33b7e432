package app.marketplace.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds.ViewIds
import app.zaltetor.ui.BaseFragment
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.view.RecyclerViewIndicator

/**
 * A dashboard card of marketplace partners: a title, an endless carousel of the partners' images
 * with its page dots, and a button. Subclasses pick the partners of their section and say what a
 * click on a partner (its id is the view's tag) or on the button opens.
 */
abstract class MarketplaceFragment : BaseFragment() {

    val viewModel: MarketplaceCarouselViewModel by viewModels()

    private var partnersAdapter: PartnersAdapter? = null
    val adapter: PartnersAdapter get() = partnersAdapter ?: PartnersAdapter().also { setAdapter(it) }

    /** The carousel's adapter; its partners' clicks go to [onPartnerClicked]. */
    fun setAdapter(adapter: PartnersAdapter) {
        adapter.onClick = { onPartnerClicked(it) }
        partnersAdapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dashboard_marketplace, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.onUserScrollEnd()
    }

    override fun onPause() {
        viewModel.onUserScrollStart()
        super.onPause()
    }

    /** A partner's image (its id as tag) or the card's button was clicked. */
    abstract fun onPartnerClicked(v: View)

    fun requireBaseActivity(): MyBaseActivity = baseActivity

    /** Keeps the carousel and its dots on the view model's page, and the page on the user's scrolling. */
    fun observeCurrentPosition() {
        val list = requireView().findViewById<RecyclerView>(ViewIds.marketPartnersList)
        val indicator = requireView().findViewById<RecyclerViewIndicator>(ViewIds.marketPageIndicator)
        viewModel.currentPosition.observe(viewLifecycleOwner) { page ->
            indicator.currentPosition = page
            indicator.invalidate()
            if ((list.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() != page) {
                list.smoothScrollToPosition(page)
            }
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
                if (first != RecyclerView.NO_POSITION) viewModel.setCurrentPosition(first)
            }
        })
        indicator.currentPosition.takeIf { it > 0 }?.let { viewModel.setCurrentPosition(it) }
    }

    /** The partners' images, repeated without end (position modulo the partners' count); a click hands the image on. */
    class PartnersAdapter : RecyclerView.Adapter<PartnersAdapter.PartnerHolder>() {
        private var partners: Array<MarketplaceModel.MarketplacePartner>? = null
        var onClick: (View) -> Unit = {}

        fun setPartners(partners: Array<MarketplaceModel.MarketplacePartner>?) {
            this.partners = partners
        }

        fun getPartners(): Array<MarketplaceModel.MarketplacePartner>? = partners

        class PartnerHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerHolder =
            PartnerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_marketplace_partner, parent, false) as ImageView)

        override fun getItemCount(): Int = if (partners.isNullOrEmpty()) 0 else Int.MAX_VALUE

        override fun onBindViewHolder(holder: PartnerHolder, position: Int) {
            val list = partners ?: return
            val partner = list[position % list.size]
            holder.image.tag = partner.partnerID
            holder.image.contentDescription = partner.partnerName()
            Glide.with(holder.image).load(partner.partnerImage).placeholder(R.drawable.p8_placeholder)
                .error(R.drawable.p8_placeholder).into(holder.image)
            holder.image.setOnClickListener { onClick(it) }
        }
    }
}
