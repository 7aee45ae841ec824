/*
 * Shows a non-cancelable compress dialog for one video. It reads the file's width, height and
 * bitrate with MediaMetadataRetriever, picks a preset height from the shorter side, and preselects
 * one output option with its estimated size. getBitrate and updateResolutionOption read
 * presetHeight and bitrate, and onCreate fills both in before calling them. Button touches go
 * through TouchListener to CompressDialogAction, whose kind picks upgrade, unlock or close. The
 * unlock button plays p14 and then, through ChainAnimationListener, p15.
 */
package app.dialog2

import app.ui.binding.CompressDialogBinding
import android.content.Context
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.helpers.ActivityHelpers
import app.util5.MediaUtils
import app.video.VideoThumbnail
import app.analytics.Analytics
import app.dispatch4.TaggedSeekListener
import app.remoteconfig.BaseDialog
import app.providers.TouchListener
import app.util.StringUtils
import androidx.core.content.ContextCompat as ColorCompat
import app.util5.VideoFileHelper
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import kotlin.math.min

/**
 * fileSize is shown as the original size, and 0.8 × fileSize is passed to every estimate.
 * fragmentManager must be a VideoListFragment, because the upgrade action casts it to one.
 */
class CompressDialog(
    context: Context,
    fileUtils: VideoFileHelper,
    val fileSize: Int,
    val filePath: String?,
    val fragmentManager: Fragment
) : BaseDialog(context) {
    /**
     * Height class of the source (1080, 720, 640, 540, 480, 360 or 240), chosen in onCreate; stays
     * 0 if the metadata cannot be read.
     */
    var presetHeight = 0
    /**
     * Logged as CompressReso by the upgrade action; set equal to presetHeight, not to the
     * preselected lower option, so it is 1080 while 720 is highlighted.
     */
    var selectedHeight = 0
    var videoWidth = 0.0
    var videoHeight = 0.0
    /**
     * Source bitrate from METADATA_KEY_BITRATE; 0 when missing or not an integer, which puts
     * getBitrate in its lowest band.
     */
    var bitrate = 0

    val fileUtils = fileUtils
    val bindingHolder = lazy { CompressDialogBinding.inflate(android.view.LayoutInflater.from(context)) }
    fun getBinding() = bindingHolder.value

    val encoderCalculator = MediaUtils
    /**
     * Estimates the size shown for an option. The standard value from MediaUtils for presetHeight
     * and height goes to ActivityHelpers.scaleResidual with 0.8 × fileSize and a factor chosen by
     * the source bitrate band: below 200000 it is 0.012, below 350000 it is 0.04, and otherwise
     * 0.1. From 1000000 up the result is also multiplied by height/presetHeight. Example: a
     * 2000000 source at preset 1080, asked for 720, gets the 0.1 result times 720/1080 ≈ 0.67.
     */
    fun getBitrate(height: Int ):Int {
        val standardBitrate = MediaUtils.countStandardResolutions(presetHeight, height)

        val maxSize=fileSize*0.8
        // Apply compression adjustment based on original bitrate
        return (
                if (bitrate < 200000) {
                    // Very low bitrate
                    ActivityHelpers.scaleResidual(
                        standardBitrate.toDouble(), 0.012, 1.0, maxSize
                    )
                } else if (bitrate < 350000) {
                    // Low bitrate
                    ActivityHelpers.scaleResidual(
                        standardBitrate.toDouble(), 0.04, 1.0, maxSize
                    )
                } else if (bitrate < 1000000) {
                    // Medium bitrate
                    ActivityHelpers.scaleResidual(
                        standardBitrate.toDouble(), 0.1, 1.0, maxSize
                    )
                } else {
                    // High bitrate, also scaled by the height ratio
                    ActivityHelpers.scaleResidual(
                        standardBitrate.toDouble(), 0.1, 1.0, maxSize
                    ) * (height.toFloat() / presetHeight)
                }).toInt()
    }
    /**
     * Highlights one option. It shows getBitrate(targetRes) as a size in txtCompressedSize, draws
     * targetView in colour s11 and bold, moves the seek bar to compress and stores target.
     * presetHeight must already be set, because getBitrate reads it.
     */
    fun updateResolutionOption(targetRes: Int, targetView: AppCompatTextView, compress: Float, target: Int) {
        getBinding().run {
            // This local shadows the bitrate field; getBitrate still reads the field, which holds
            // the source bitrate.
            val bitrate= getBitrate(targetRes)
            txtCompressedSize.text =
                app.util5.formatFileSize(bitrate)
            targetView.setTextColor(
                ColorCompat.getColor(
                    context,
                    R.color.s11
                )
            )
            targetView.setTypeface(targetView.typeface, Typeface.BOLD)
            seekBar.setProgress(compress)
            seekValue = target
        }
    }
    /**
     * Progress step of the preset height itself: 100 for 720 and up, 80 for 640, 60 for 540, 40
     * for 480, 20 for 360 and 0 for 240. It is one step above the seek bar's preselected option
     * except at the top and bottom, where both match.
     */
    var seekValue = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog; the close button's action
        // (kind 2) calls dismiss.
        setCancelable(false)

        Analytics.logEvent("CompressDlg_Show")
        // The lazy binding is created by this first getBinding call; later calls reuse the same
        // instance.
        setContentView(getBinding().layoutRoot)

        getBinding().run {
            txtOriginalSize.text =
                app.util5.formatFileSize(fileSize)
            // A null or blank filePath leaves thumbnail null, and that null is what Glide is given
            // to load.
            var thumbnail: VideoThumbnail? = null
            if (filePath != null) {
                val path = if (!StringUtils.isBlank(filePath)) filePath else null
                if (path != null) {
                    thumbnail = VideoThumbnail(path)
                }
            }
            Glide.with(context).load(thumbnail).into(imgThumbnail)


            txtUnlock.visibility = View.VISIBLE
            imgWatch.visibility = View.VISIBLE
            progressLoading.visibility = View.GONE
        }

        // Extract and set size information
        val retriever = MediaMetadataRetriever()
        // If setDataSource fails, for example on a null path, the rest of this block is skipped.
        // presetHeight, selectedHeight and bitrate then stay 0, and no option is highlighted.
        try {
            retriever.setDataSource(filePath)

            videoWidth =
                app.util5.getVideoWidth(retriever)
            videoHeight =
                app.util5.getVideoHeight(retriever)
            // The shorter side decides the preset, so 1920x1080 and 1080x1920 both give 1080.
            val resolution = min(videoWidth, videoHeight)

            val bitrateValue =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            // A missing or non-numeric value becomes 0 instead of throwing, so the preset is still
            // chosen.
            bitrate = bitrateValue?.let { it.toIntOrNull() } ?: 0

            // Preselect an output height and grey out the options above it
            getBinding().run {
                // Any shorter side of 1080 or more lands here. 720 is preselected at progress 100,
                // and no option gets colour s2.
                if (resolution >= 1440 || resolution >= 1080) {
                    presetHeight = 1080
                    updateResolutionOption(720, txt720, 100f, 100)
                } else if (resolution >= 720) {
                    presetHeight = 720
                    // A 720 source preselects 640, one step down, at progress 80; no option is
                    // above the source, so none is recoloured.
                    updateResolutionOption(640, txt640, 80f, 100)
                } else if (resolution >= 640) {
                    presetHeight = 640
                    updateResolutionOption(540, txt540, 60f, 80)
                    // From here down, every option taller than the source gets colour s2. Here
                    // only 720 is taller than 640.
                    txt720.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                } else if (resolution >= 540) {
                    presetHeight = 540
                    updateResolutionOption(480, txt480, 40f, 60)
                    txt720.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt640.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                } else if (resolution >= 480) {
                    presetHeight = 480
                    // Example: an 854x480 source gives preset 480, preselects 360 at progress 20
                    // and recolours 540, 640 and 720.
                    updateResolutionOption(360, txt360, 20f, 40)
                    txt540.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt720.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt640.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                } else if (resolution >= 360) {
                    presetHeight = 360
                    updateResolutionOption(240, txt240, 0f, 20)
                    txt480.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt540.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt720.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt640.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                } else {
                    // Below 360 no lower option exists, so 240 itself is preselected at progress 0
                    // and every other option gets s2.
                    presetHeight = 240
                    updateResolutionOption(240, txt240, 0f, 0)
                    txt360.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt480.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt540.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt720.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                    txt640.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.s2
                        )
                    )
                }
            }
            // Reached only when the block above finished without throwing.
            selectedHeight = presetHeight


        } catch (e: Exception) {
            // Metadata could not be read; the defaults stay in place
        } finally {
            // A failure in release is reported to Crashlytics instead of thrown, so onCreate still
            // goes on to wire up the buttons.
            try {
                retriever.release()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    e
                )
            }
        }

        // Initialize UI components
        getBinding().run {
            // Initialize SeekBar
            seekBar.setOnSeekChangeListener (TaggedSeekListener(16,this@CompressDialog, this))

            // Set touch listeners for the buttons
            btnUpgrade.apply {
                // Each button's TouchListener wraps a CompressDialogAction, and the int picks the
                // branch: 0 upgrade, 1 unlock, and 2 close, which falls to the else branch.
                setOnTouchListener(
                    TouchListener(
                        this,
                        this@CompressDialog,
                        CompressDialogAction(this@run, this@CompressDialog, 0)
                    )
                )
            }
            btnUnlock.apply {
                this.setOnTouchListener(
                    TouchListener(
                        this,
                        this@CompressDialog,
                        CompressDialogAction(this@run, this@CompressDialog, 1)
                    )
                )
            }
            btnClose.setOnTouchListener(
                TouchListener(
                    btnClose,
                    this@CompressDialog,
                    CompressDialogAction(
                        this,
                        this@CompressDialog,
                        2
                    )
                )
            )

            // btnUnlock is passed to ChainAnimationListener as its ConstraintLayout, so p15 runs
            // on the same view after p14.
            val chain = btnUnlock

            val rotate =
                AnimationUtils.loadAnimation(context, R.anim.p14)
            // The listener is attached before the start call, so the end event of p14 reaches it.
            rotate.setAnimationListener(ChainAnimationListener(chain, this@CompressDialog))
            chain.startAnimation(rotate)
        }
    }


}
