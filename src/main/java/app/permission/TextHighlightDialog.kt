/*
 * Shows a dialog whose title highlights a fixed token inside the overlay-recording instructions,
 * drawn in the error colour and bold. The view is inflated by hand, and every required child is
 * checked before a TextHighlightBinding is built from the found views. The three buttons then get
 * ShareAppClickListener instances with action codes 0, 1 and 2. show() skips showing when the
 * fragment is already added, visible or has saved state, and falls back to a state-loss-tolerant
 * add when the normal show throws.
 */
package app.permission

import androidx.viewbinding.ViewBindings
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import app.R
import app.extensions.bindSecondaryClick
import app.ui.binding.TextHighlightBinding
import app.remoteconfig.ThemedDialogFragment

class TextHighlightDialog : ThemedDialogFragment() {
    lateinit var binding: TextHighlightBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The cast further down requires the root to be a FrameLayout,
        // otherwise a ClassCastException is thrown.
        val view = inflater.inflate(R.layout.dialog_text_highlight, null, false)

        // each required child is looked up in turn; the first one missing is reported below
        var missingId = R.id.btnClose
        run lookup@{
            val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as AppCompatImageView? ?: return@lookup
            missingId = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById(view, R.id.txtTitle) as AppCompatTextView? ?: return@lookup
            missingId = R.id.btnAddArrow
            val btnAddArrow = ViewBindings.findChildViewById(view, R.id.btnAddArrow) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.imgArrow
            // imgArrow, imgOverlay and txtHint are only checked for presence; the binding keeps
            // none of them.
            ViewBindings.findChildViewById(view, R.id.imgArrow) as AppCompatImageView? ?: return@lookup
            missingId = R.id.imgOverlay
            ViewBindings.findChildViewById(view, R.id.imgOverlay) as AppCompatImageView? ?: return@lookup
            val root = view as FrameLayout
            missingId = R.id.btnDontShowAgain
            val btnDontShowAgain = ViewBindings.findChildViewById(view, R.id.btnDontShowAgain) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.txtHint
            ViewBindings.findChildViewById(view, R.id.txtHint) as AppCompatTextView? ?: return@lookup

            binding = TextHighlightBinding(root, btnClose, txtTitle, btnAddArrow, root, btnDontShowAgain)

            val fulltext = getString(R.string.record_from_overlay_instructions)
            val spannable = SpannableString(fulltext).also {
                val searchWord = "G1REC"
                // Only the first occurrence is styled. If the token is absent, the title shows the
                // plain text with no spans.
                val start = fulltext.indexOf(searchWord)

                if (start == -1) {
                    return@also
                }
                val end = start + searchWord.length
                if (end > fulltext.length) {
                    return@also
                }

                it.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity ?: requireContext(), R.color.error)),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            txtTitle.text = spannable

            // Returning here skips the throw below, so the throw runs only when a lookup fails.
            return binding.root
        }
        // Example: if btnAddArrow is missing, missingId still holds R.id.btnAddArrow, so the
        // message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button passes its own action code (0, 1, 2) to ShareAppClickListener.
        binding.btnAddArrow.bindSecondaryClick(ShareAppClickListener(this, 0))

        binding.btnDontShowAgain.bindSecondaryClick(ShareAppClickListener(this, 1))

        binding.btnClose.bindSecondaryClick(ShareAppClickListener(this, 2))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returning early avoids adding the same fragment twice or committing after
        // onSaveInstanceState.
        if (isAdded || isVisible || isStateSaved) {
            return
        }

        try {
            // The tag argument is not used. The dialog is always shown with a null tag.
            super.show(manager, null)
        } catch (ex: IllegalStateException) {
            // showing failed; add the dialog through a transaction of its own instead
            try {
                // commitAllowingStateLoss lets the add go through even after state is saved,
                // though the dialog may then be lost on restore.
                manager.beginTransaction().add(this, null).commitAllowingStateLoss()
            } catch (it: Throwable) {
                Result.failure<Any?>(it)
            }
        }
    }
}
