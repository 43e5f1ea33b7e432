package app.dashboard.widget

import com.zaldetra.global.myuconnect.model.RecallDetail

/** Recall campaigns newest first: the widget shows the first one of a kind. */
open class RecallOrder : Comparator<RecallDetail> {
    override fun compare(a: RecallDetail, b: RecallDetail): Int =
        compareValues(b.campaignStartTime, a.campaignStartTime)
}

class RecallOrderA1 : RecallOrder()
class RecallOrderA2 : RecallOrder()
class RecallOrderB1 : RecallOrder()
class RecallOrderB2 : RecallOrder()
class RecallOrderB3 : RecallOrder()
