package app.videolist

import android.widget.FrameLayout
import app.holder.BaseViewHolder

/** The loading row at the end of [MediaListAdapter] while more pages remain. */
class LoadingViewHolder(view: FrameLayout) : BaseViewHolder(view)
