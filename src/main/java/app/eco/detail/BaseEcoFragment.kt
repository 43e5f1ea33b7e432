package app.eco.detail

import android.view.LayoutInflater
import android.view.View
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import com.zaldetra.global.myuconnect.databinding.ItemEcoTipsBinding

/**
 * Base of the eco coaching screens: their host activity, the loading indicator while eco data
 * loads, and the height a list of tips needs to show every tip without scrolling.
 */
abstract class BaseEcoFragment : BaseFragment() {

    fun myActivity(): MyBaseActivity = baseActivity

    /** The host activity, through which the eco screens go back or to the eco store. */
    val navigation: MyBaseActivity
        get() = baseActivity

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    /** The height of the tips [suggestions] laid out [width] pixels wide, one under the other. */
    fun calculateListHeight(suggestions: List<EcoCoachingModel.Suggestion>, width: Int): Int {
        val inflater = LayoutInflater.from(requireContext())
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        return suggestions.sumOf { suggestion ->
            val item = ItemEcoTipsBinding.inflate(inflater)
            item.tipsTitle.text = suggestion.adviseStatement
            item.tipsDescription.text = suggestion.contentId
            item.root.measure(widthSpec, heightSpec)
            item.root.measuredHeight
        }
    }
}
