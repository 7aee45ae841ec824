package events

/** Posted when a repair added a recording, so the lists showing recordings reload. */
class RefreshVideos
