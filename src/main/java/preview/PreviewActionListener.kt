package preview

/** The preview screen's answer to a tap on one of its tools. */
interface PreviewActionListener {
    fun onItemClick(item: EditToolItem)
}
