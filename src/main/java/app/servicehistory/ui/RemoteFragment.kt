package app.servicehistory.ui

import app.zaltetor.ui.BaseFragment

/** Screen part of P8, declared so that its callers compile; its part completes it. */
class RemoteFragment : BaseFragment()
