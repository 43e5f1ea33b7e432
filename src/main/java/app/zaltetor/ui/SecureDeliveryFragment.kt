package app.zaltetor.ui

/** Screen part of P5, declared so that its callers compile; its part completes it. */
class SecureDeliveryFragment : BaseFragment()
