package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row holder the app's list adapters share; a row type extends it with its own binding. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
