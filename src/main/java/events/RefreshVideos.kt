package events

import app.events.VideoListChangedEvent

/** Posted when a repair added a recording, so the lists showing recordings reload. */
class RefreshVideos : VideoListChangedEvent()
