package app.ui.binding

// The sale paywall (PaywallSaleActivity) binds through PlayerBinding: its callers cast the screen binding to it.
typealias PaywallSaleBinding = PlayerBinding
