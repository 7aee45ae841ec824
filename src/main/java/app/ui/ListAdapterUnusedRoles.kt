/*
 * Builds the FAQ list of an adapter whose viewType is 0. The constructor keeps the raw entries in
 * items, pairs each entry with its index in images, and stores the fragment as parent. The item
 * count comes from images, and every position reports view type 1. View creation inflates a header
 * row held by MultiRoleHandler or a question row held by AdListBaseBinding. Binding fills a
 * question row from items: its label shows the FaqItem's question, and a click handler carries the
 * holder and the item.
 */
package app.ui

import app.ui.binding.AdListBaseBinding
import app.faq.FaqItem
import app.dispatch4.MultiRoleHandler
import app.helper.FaqListHelper
import android.util.Pair

// Not built (listed in build-excludes.txt). ListAdapter's FAQ list (viewType 0): nothing in the program constructs it (the FAQ screen has its own FaqAdapter) and its classes (FaqItem, FaqListHelper, FaqListFragment) exist in no version; moved here unchanged from ListAdapter.kt.
internal class ListAdapterUnusedRoles {
    /** FAQ list; each entry is paired with its index */
    constructor(e        : ArrayList<*>,
           h: FaqListFragment) : super() {
        // Setting viewType to 0 makes the count, type, create and bind switches below all take
        // their 0 branch.
        viewType   = 0
        items      = e
        owner      = FaqListHelper()
        var list = ArrayList<Pair<Any?, Int>>()
        val size = e.size
        for (i1 in 0 until size) {
            e[i1]
        }
        // When list is empty, it is filled from items, one pair per entry with its index; for
        // example, entries [a, b] become (a, 0) and (b, 1).
        if (list.isEmpty()) {
            val faqDataList = items as ArrayList<*>
            list = ArrayList()
            for (i in 0 until faqDataList.size) {
                val pair = Pair.create(faqDataList[i], i)
                list.add(pair)
            }
        }
        images     = list
        parent     = h
    }

            /**
             * For the FAQ list, the count is the size of images, or 0 when images is null.
             */
            0    -> (images as ArrayList<*>?)?.size ?: 0


            0    -> {
                val first = ((images as ArrayList<*>)[position] as Pair<*, *>).first
                // Every FAQ position reports the same row type, whatever the pair holds.
                1
            }

            0 -> {
                val inflater = LayoutInflater.from(group.context)
                // A value of 0 builds a header row; any other value builds a question row.
                when (viewType) {
                    0 -> {
                        /* FAQ header row */
                        val view = inflater.inflate(2131558597, group, false)
                        val root = view as ConstraintLayout
                        // A layout without this text view fails at once with a
                        // NullPointerException that names the missing resource.
                        val textView = ViewBindings.findChildViewById(view, 2131363732) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363732)}")
                        // The root is passed twice to the handler, together with the header's text
                        // view.
                        val multiRoleHandler = MultiRoleHandler(10, root, root, textView)
                        RelativeViewHolder(this, multiRoleHandler)
                    }
                    else -> {
                        /* FAQ question row */
                        val view = inflater.inflate(2131558595, group, false)
                        val root = view as ConstraintLayout
                        val textView = ViewBindings.findChildViewById(view, 2131363735) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363735)}")
                        val adListBaseBinding = AdListBaseBinding(root, root, textView, 19, false)
                        QuestionViewHolder(this, adListBaseBinding)
                    }
                }
            }

            0 -> {
                if (holder !is RelativeViewHolder) {
                    /* FAQ question row */
                    if (holder is QuestionViewHolder) {
                        // The question is read from items at the same position, not from the pairs
                        // in images, so both lists must keep the same order.
                        val faqItem = (holder.adapter.items as ArrayList<*>)[position] as FaqItem
                        val binding = holder.binding
                        (binding.label as AppCompatTextView).text = faqItem.question
                        (binding.root as ConstraintLayout).setOnClickListener(
                            ClickHandler(0, holder, faqItem)
                        )
                    }
                    // This return stops question rows, and holders of any other type, from
                    // reaching the throws below.
                    return
                }

                /* header rows cannot be bound */
                if (((holder.adapter.images as ArrayList<*>)[position] as Pair<*, *>).first == null) {
                    val root = holder.binding.root
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
}
