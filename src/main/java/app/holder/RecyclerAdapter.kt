package app.holder

import androidx.recyclerview.widget.RecyclerView

/** The list adapter base the app's adapters extend: a RecyclerView adapter over the shared row holder. */
typealias RecyclerAdapter = RecyclerView.Adapter<BaseViewHolder>
