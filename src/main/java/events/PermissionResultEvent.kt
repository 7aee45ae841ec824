package events

/** Posted by RequestPermissionActivity once the screen-capture consent is answered. */
class PermissionResultEvent(val granted: Boolean)
