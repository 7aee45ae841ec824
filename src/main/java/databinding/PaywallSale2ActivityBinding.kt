package databinding

// The second sale paywall (PaywallSale2Activity) binds through LottieStatusBinding: its callers cast the screen binding to it.
typealias PaywallSale2ActivityBinding = app.ui.binding.LottieStatusBinding
