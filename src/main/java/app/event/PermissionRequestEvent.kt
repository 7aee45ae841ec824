package app.event

/** Posted when the user allowed the permissions asked on the home screen, so the tabs reload. */
class PermissionRequestEvent
