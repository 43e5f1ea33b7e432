package com.zaldetra.global.myuconnect.fragment.recall

/** Which section of the recall list an entry stands in, for its spoken description. */
enum class RecallStatusAccessibility { Incomplete, Dismiss, Complete }
