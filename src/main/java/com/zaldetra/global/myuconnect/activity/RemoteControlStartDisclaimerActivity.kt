package com.zaldetra.global.myuconnect.activity

import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P5, declared so that its callers compile; its part completes it. */
class RemoteControlStartDisclaimerActivity : MyBaseActivity()
