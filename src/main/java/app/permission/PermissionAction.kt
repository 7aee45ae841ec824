package app.permission

/** A step run once a permission answer arrives; ActionHandler kind 27 runs it and returns its result. */
fun interface PermissionAction {
    operator fun invoke(): Any?
}
