package events

/** Sent by the settings screen once its notification channel exists. */
class NotificationChannelEvent
