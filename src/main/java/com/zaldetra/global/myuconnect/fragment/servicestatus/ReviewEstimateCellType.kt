package com.zaldetra.global.myuconnect.fragment.servicestatus

/** The rows of the estimate's review list: a section header, a service, or the "no services" line of an empty section. */
enum class ReviewEstimateCellType { HEADER, CELL, NOSERVICES }
