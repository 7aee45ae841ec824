package events

/** Posted by RequestPermissionActivity when the user cancels the screen-capture consent and the retry dialog shows. */
class RecordCancelledEvent
