package app.alerts.util

import com.zaldetra.global.myuconnect.model.TipType

/** Told when the user asks for the details of an assessed behaviour ([value]: its sub-index). */
interface TipClickListener {
    fun onClickViewMore(value: Int, type: TipType, title: String)
}
