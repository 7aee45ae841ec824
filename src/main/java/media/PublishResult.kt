package media

import android.net.Uri

/** Outcome of publishing a repaired recording: ok, its path and uri, and why (e.g. "copied"). */
class PublishResult(val ok: Boolean, val path: String?, val uri: Uri?, val reason: String)
