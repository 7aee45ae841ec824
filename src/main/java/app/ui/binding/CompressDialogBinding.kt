/*
 * Finds the compress dialog's views from its root LinearLayout when the object is built, and gives
 * that root to ViewBinding callers through getRoot. The companion's inflate creates the layout
 * with no parent and passes it to the constructor. A dialog window can then take the view as its
 * content later.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar

/** The views of the compress dialog (layout dialog_compress_video) that CompressDialog binds. */
class CompressDialogBinding(val layoutRoot: LinearLayout) : ViewBinding {
    /**
     * Each property is a platform-typed findViewById result stored in a non-null Kotlin type, so
     * Kotlin checks it for null as it is assigned. A layout without one of these ids throws a
     * NullPointerException while the binding is built, instead of failing later on first use.
     */
    val btnClose: ImageView = layoutRoot.findViewById(R.id.btn_close)
    val imgThumbnail: ImageView = layoutRoot.findViewById(R.id.img_thumbnail)
    val txtOriginalSize: AppCompatTextView = layoutRoot.findViewById(R.id.txt_original_size)
    val txtCompressedSize: AppCompatTextView = layoutRoot.findViewById(R.id.txt_compressed_size)
    val seekBar: IndicatorSeekBar = layoutRoot.findViewById(R.id.seek_bar)
    val txt240: AppCompatTextView = layoutRoot.findViewById(R.id.txt_240)
    val txt360: AppCompatTextView = layoutRoot.findViewById(R.id.txt_360)
    val txt480: AppCompatTextView = layoutRoot.findViewById(R.id.txt_480)
    val txt540: AppCompatTextView = layoutRoot.findViewById(R.id.txt_540)
    val txt640: AppCompatTextView = layoutRoot.findViewById(R.id.txt_640)
    val txt720: AppCompatTextView = layoutRoot.findViewById(R.id.txt_720)
    val btnUpgrade: AppCompatTextView = layoutRoot.findViewById(R.id.btn_upgrade)
    val btnUnlock: ConstraintLayout = layoutRoot.findViewById(R.id.btn_unlock)
    val imgWatch: ImageView = layoutRoot.findViewById(R.id.img_watch)
    val txtUnlock: AppCompatTextView = layoutRoot.findViewById(R.id.txt_unlock)
    val progressLoading: ProgressBar = layoutRoot.findViewById(R.id.progress_loading)

    /**
     * Returns the same LinearLayout the binding was built on, so callers see it as a plain View.
     */
    override fun getRoot(): View = layoutRoot

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CompressDialogBinding =
            CompressDialogBinding(inflater.inflate(R.layout.dialog_compress_video, null, false) as LinearLayout)
    }
}
