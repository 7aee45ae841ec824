/*
 * Holds one track row and redraws its selection highlight, cover shape and sound animation from
 * the adapter's shared state. Row and bookmark clicks look up the track at the current adapter
 * position and pass it to the adapter's listeners. The Lottie animation is loaded the first time
 * the row is selected and then kept for later binds.
 */
package app.music.picker

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import app.holder.BaseViewHolder
import app.extensions.hideView
import app.extensions.showView
import app.extensions.bindSecondaryClick
import app.music.MusicTrack
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class TrackViewHolder(
    val adapter: TrackAdapter,
    val binding: OverlayControls
) : BaseViewHolder(binding.rootLayout as ConstraintLayout) {

    var animationLoaded = false

    init {
        (binding.rootLayout as ConstraintLayout).bindSecondaryClick {
            val pos = adapterPosition
            // adapterPosition is -1 while the row has no position, and a position past the list
            // end is stale; clicks in either case are ignored.
            val track = if (pos != -1 && pos < adapter.items.size)
                adapter.items[pos] as MusicTrack else null
            if (track != null) adapter.onTrackClick?.invoke(track)
        }
        (binding.bookmarkButton as AppCompatImageView).bindSecondaryClick {
            val pos = adapterPosition
            val track = if (pos != -1 && pos < adapter.items.size)
                adapter.items[pos] as MusicTrack else null
            if (track != null) adapter.onBookmarkClick?.invoke(track)
        }
    }

    fun updateSelectionState(track: MusicTrack) {
        val isSelected = track.id == adapter.selectedTrackId
        val animationView = binding.animationView as LottieAnimationView

        (binding.rootLayout as ConstraintLayout).isActivated = isSelected

        (binding.coverImage as ShapeableImageView).shapeAppearanceModel =
            if (isSelected) adapter.selectedShape else adapter.unselectedShape

        // An unselected row stops and rewinds the animation only if it was ever loaded, then hides
        // it.
        if (!isSelected) {
            if (animationLoaded) {
                animationView.cancelAnimation()
                animationView.setProgress(0f)
            }
            animationView.hideView()
            return
        }

        if (!animationLoaded) {
            animationView.setAnimation(R.raw.lottie_sound_stroke)
            animationLoaded = true
        }
        animationView.showView()
        // The animation runs only while the adapter reports playing, and the isAnimating check
        // keeps a repeated refresh from starting it again.
        if (adapter.playing) {
            if (!animationView.isAnimating) {
                animationView.playAnimation()
            }
        } else {
            animationView.pauseAnimation()
        }
    }
}
