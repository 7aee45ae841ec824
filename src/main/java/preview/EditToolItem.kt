package preview

/** One tool of the preview screen's tool list: its icon (which also tells the tools apart) and title. */
data class EditToolItem(val icon: Int, val title: String)
