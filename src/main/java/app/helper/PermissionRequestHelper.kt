package app.helper

/** The recorder's permission step (ComponentFactory 13): RequestPermissionActivity resolves it before PREFS_RECORDED is read or written. */
class PermissionRequestHelper
