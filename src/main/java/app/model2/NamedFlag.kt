package app.model2

// Flag name with a boolean value
class NamedFlag(val name: String, val enabled: Boolean)
