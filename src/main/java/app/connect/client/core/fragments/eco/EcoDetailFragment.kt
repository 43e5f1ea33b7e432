package app.connect.client.core.fragments.eco

import app.zaltetor.ui.BaseFragment

/** Screen part of P7, declared so that its callers compile; its part completes it. */
class EcoDetailFragment : BaseFragment()
