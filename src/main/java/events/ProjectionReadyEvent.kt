package events

/** Posted by RequestPermissionActivity once the storage permissions are granted and capture may be asked for. */
class ProjectionReadyEvent
