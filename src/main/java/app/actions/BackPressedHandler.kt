/*
 * Routes the system back press for many screens through one OnBackPressedCallback, where an
 * integer kind picks the branch and target is the screen or fragment manager that branch acts on.
 * The activity constructor starts the callback enabled, while the FragmentManager constructor
 * starts it disabled and fixes kind 7. Branches that want the default back behaviour briefly
 * disable the callback, call the activity's dispatcher again so the remaining handling runs, and
 * then re-enable it. Kind and target must be passed together correctly, because each branch casts
 * target to one concrete type and a mismatch throws ClassCastException.
 */
package app.actions

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.analytics.Analytics
import app.model2.ResolutionChangedEvent
import app.sellazo.animateEnhanceDropDown
import app.sellazo.animateQualityPanel
import app.sellazo.resetEditState
import app.sellazo.setMusicBarFocus
import app.ui.binding.VideoEditorBaseBinding
import com.obrinex.ads.listapp.EcoListAppActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.GifPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import org.greenrobot.eventbus.EventBus

class BackPressedHandler : OnBackPressedCallback {

    /**
     * Selects the branch in handleOnBackPressed; 11, negative values and any value above 13 all
     * fall into the else branch, which casts target to PaywallPopupActivity.
     */
    val actionKind: Int
    /**
     * Holds either an AppCompatActivity or a FragmentManager; its runtime type must be the one the
     * chosen branch casts to.
     */
    val target: Any

    constructor(activity: AppCompatActivity, kind: Int) : super(true) {
        actionKind = kind
        target = activity
    }

    /**
     * Starts disabled, so the dispatcher skips this callback until isEnabled is set to true.
     */
    constructor(fragmentManager: FragmentManager) : super(false) {
        actionKind = 7
        target = fragmentManager
    }

    /**
     * Each branch either handles back inside the screen (closing a panel, switching a tab or
     * showing a dialog) or lets the screen go by finishing it or passing back on to the
     * dispatcher.
     */
    override fun handleOnBackPressed() {
        when (actionKind) {
            0 -> {
                val activity = target as GifPreviewActivity
                activity.returnToMain()
            }

            1 -> {
                val activity = target as SettingActivity
                activity.navigateBackToMain()
            }

            2 -> {
                val activity = target as SellaZoVideoActivity
                // Checks run in priority order: export state, then edit lock, then the enhance
                // panel, then the quality panel; back closes the screen only when none of them
                // applies.
                if (activity.isExporting) {
                    resetEditState(activity, true)
                } else if (activity.isEditLocked) {
                    setMusicBarFocus(activity, false)
                } else {
                    val layoutEnHence: View = (activity.getBinding() as VideoEditorBaseBinding).layoutEnhance.layoutEnHence
                    if (layoutEnHence.visibility == View.VISIBLE) {
                        animateEnhanceDropDown(activity, false)
                    } else {
                        val layoutParent: View = (activity.getBinding() as VideoEditorBaseBinding).layoutQuality.layoutParent
                        if (layoutParent.visibility == View.VISIBLE) {
                            animateQualityPanel(activity, false)
                        } else {
                            // The old and new layouts each have their own export overlay, so only
                            // the one that matches isNewLayout is checked; an open overlay is only
                            // logged here, and finish still follows.
                            if (activity.isNewLayout()) {
                                val clExporting: View = (activity.getBinding() as VideoEditorBaseBinding).layoutExportNew.clExporting
                                if (clExporting.visibility == View.VISIBLE) {
                                    Analytics.logEvent("EditVideo_Exportdlg_Exit")
                                }
                            } else {
                                val clExporting: View = (activity.getBinding() as VideoEditorBaseBinding).layoutExport.clExporting
                                if (clExporting.visibility == View.VISIBLE) {
                                    Analytics.logEvent("EditVideo_Exportdlg_Exit")
                                }
                            }
                            activity.finish()
                        }
                    }
                }
            }

            3 -> {
                val activity = target as FaqActivity
                // While the fragment is shown, back calls showFaqFragment instead of finishing the
                // activity.
                if (activity.isFragmentShown) {
                    activity.showFaqFragment()
                } else {
                    activity.finish()
                }
            }

            4 -> {
                val activity = target as ListVideoActivity
                // The logged event name depends on whether the library was opened from the editor.
                if (activity.isOpenFromEdit) {
                    Analytics.logEvent("ExtractLibraryScr_BackSystem_Clicked")
                } else {
                    Analytics.logEvent("LibraryScr_BackSystemButton_Clicked")
                }
                // Disabling first keeps the repeated dispatch from calling this callback again and
                // looping; re-enabling afterwards restores interception for the next back press.
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }

            5 -> {
                Analytics.logEvent("PQuality_Close_Clicked")
                // The resolution event is posted before the default back handling runs.
                EventBus.getDefault().post(ResolutionChangedEvent())
                isEnabled = false
                (target as VideoResolutionActivity).onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }

            6 -> {
                val activity = target as MainActivity
                // While the overlay is shown, back switches to the recording tab; otherwise the
                // default back handling runs.
                if (activity.isOverlayShown) {
                    activity.showRecordingTab()
                } else {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }

            7 -> {
                val manager = target as FragmentManager
                // Pending transactions run first. While this callback is enabled back pops the
                // back stack; otherwise it goes on to the host's dispatcher, which the manager's
                // fragments share.
                manager.executePendingTransactions()
                // The dispatcher calls only enabled callbacks, so the else branch is reached only
                // when handleOnBackPressed is called directly while disabled.
                if (isEnabled) {
                    manager.popBackStackImmediate()
                } else {
                    // firstOrNull turns an empty manager into a no-op, and the safe calls also
                    // skip when the first fragment has no activity.
                    manager.fragments.firstOrNull()?.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            8 -> {
                val activity = target as EvveNiaPreviewActivity
                // The first back press opens the cancel dialog; a back press while that dialog is
                // shown goes home.
                if (!activity.isCancelDialogShown) {
                    activity.showCancelDialog()
                } else {
                    activity.goToHome()
                }
            }

            9 -> {
                Analytics.logEvent("Onboarding_BackSystem_Clicked")
                val activity = target as OnBoardingActivity
                // The purchase screen opens only when the ad manager is available and
                // shouldShowPaywall is true; otherwise the purchase state decides what comes next.
                if (activity.adManager.isAvailable() && activity.shouldShowPaywall()) {
                    activity.openPurchaseScreen()
                } else {
                    activity.checkPurchaseState()
                }
            }

            10 -> {
                // Unlike the other branches that pass back on to the dispatcher, this one calls
                // openMainScreen after the default back handling and after re-enabling.
                isEnabled = false
                val musicPreview = target as MusicPreview
                musicPreview.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
                musicPreview.openMainScreen()
            }

            12 -> {
                (target as EcoListAppActivity).finish()
            }

            13 -> {
                Analytics.logEvent("IAPScr_BackButton_Clicked")
                val activity = target as PurchaseActivity
                // A purchased user moves on through navigateNext; otherwise back just closes the
                // purchase screen.
                if (activity.isPurchased) {
                    activity.navigateNext()
                } else {
                    activity.finish()
                }
            }

            else -> {
                (target as PaywallPopupActivity).finish()
            }
        }
    }
}
