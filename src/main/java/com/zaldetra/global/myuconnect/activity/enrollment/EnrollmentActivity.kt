package com.zaldetra.global.myuconnect.activity.enrollment

import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P3, declared so that its callers compile; its part completes it. */
class EnrollmentActivity : MyBaseActivity()
