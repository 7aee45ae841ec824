package app.actions

import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.F_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Z_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.q_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.v0_2
import app.ads.AdVisibilityListener
import app.analytics.Analytics
import app.events.Events
import app.model2.ResolutionChangedEvent
import app.support.CastFailures
import app.tasks.TaggedRunnable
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
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects

/**
 * Back callback chosen by actionKind. The activity constructor starts enabled. The FragmentManager
 * constructor starts disabled and always uses kind 7.
 */
class BackPressedHandler : OnBackPressedCallback {

    val actionKind: Int
    val target: Any

    constructor(activity: AppCompatActivity, kind: Int) : super(true) {
        actionKind = kind
        target = activity
    }

    constructor(fragmentManager: FragmentManager) : super(false) {
        actionKind = 7
        target = fragmentManager
    }

    /**
     * Only kind 7 reacts to cancelled, progressed and started back events. Other kinds act only
     * when back completes.
     */
    override fun handleOnBackCancelled() {
        when (actionKind) {
            7 -> {
                val manager = target as FragmentManager
                if (FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(manager)
                }
                if (FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(manager.h)
                }
                // Cancelling drops the pending transaction h: q is created lazily before the
                // runnable is queued, i is true only around A(true) and F(), and h is cleared last
                // so later back events see no pending transaction.
                val record = manager.h
                if (record != null) {
                    record.s = false
                    record.e()
                    val transaction = manager.h
                    val runnable = TaggedRunnable(manager, 22)
                    if (transaction.q == null) {
                        transaction.q = ArrayList()
                    }
                    transaction.q.add(runnable)
                    manager.h.f(false, true)
                    manager.i = true
                    manager.A(true)
                    manager.F()
                    manager.i = false
                    manager.h = null
                }
            }

            else -> {}
        }
    }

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
                // Each back press closes one layer, checked in order: exporting, edit lock,
                // enhance panel, quality panel. The activity finishes only when none of these
                // applies.
                if (activity.exporting) {
                    resetEditState(activity, true)
                } else if (activity.editLocked) {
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
                            // The export-dialog exit is logged only when the export view for the
                            // current layout is visible. The activity finishes either way.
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
                // While isFragmentShown is true, back calls showFaqFragment instead of finishing.
                if (activity.isFragmentShown) {
                    activity.showFaqFragment()
                } else {
                    activity.finish()
                }
            }

            4 -> {
                val activity = target as ListVideoActivity
                if (activity.isOpenedFromEdit) {
                    Analytics.logEvent("ExtractLibraryScr_BackSystem_Clicked")
                } else {
                    Analytics.logEvent("LibraryScr_BackSystemButton_Clicked")
                }
                // Disabling this callback before re-dispatching lets the dispatcher reach the next
                // enabled callback or the default behaviour. Left enabled, onBackPressed would
                // call this handler again and recurse. It is re-enabled so the next back press is
                // intercepted.
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }

            5 -> {
                Analytics.logEvent("PQuality_Close_Clicked")
                // The event is posted before the default back handling runs.
                Events.post(ResolutionChangedEvent())
                isEnabled = false
                (target as VideoResolutionActivity).onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }

            6 -> {
                val activity = target as MainActivity
                // With the overlay shown, back switches to the recording tab instead of leaving.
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
                if (FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(manager)
                }
                val callback = manager.j
                val listeners = manager.n
                // Pending work runs through A(true) with i set before h is checked. i is reset
                // before any branch below runs.
                manager.i = true
                manager.A(true)
                manager.i = false
                if (manager.h != null) {
                    if (!listeners.isEmpty()) {
                        val fragments = LinkedHashSet(FragmentManager.G(manager.h))
                        for (listener in listeners) {
                            // No listener type survives, so any registered listener fails here
                            if (listener != null) {
                                throw ClassCastException()
                            }
                            val iterator = fragments.iterator()
                            if (iterator.hasNext()) {
                                iterator.next() as F_2
                                throw NullPointerException()
                            }
                        }
                    }
                    // With a pending transaction, o0 is cleared on its fragments first. Then each
                    // controller from f(...) gets m and c with its operations. Fragments whose J0
                    // is null get g(fragment).k(). h is cleared before i0().
                    for (op in manager.h.a) {
                        val fragment = (op as i0_2).b
                        if (fragment != null) {
                            fragment.o0 = false
                        }
                    }
                    for (controller in manager.f(ArrayList(Collections.singletonList(manager.h)), 0, 1) as HashSet<q_2>) {
                        FragmentManager.isLoggingEnabled(3)
                        val operations = controller.c
                        controller.m(operations)
                        controller.c(operations)
                    }
                    for (op in manager.h.a) {
                        val fragment = (op as i0_2).b
                        if (fragment != null && fragment.J0 == null) {
                            manager.g(fragment).k()
                        }
                    }
                    manager.h = null
                    manager.i0()
                    if (FragmentManager.isLoggingEnabled(3)) {
                        callback.isEnabled
                        manager.toString()
                    }
                } else if (callback.isEnabled) {
                    FragmentManager.isLoggingEnabled(3)
                    manager.S()
                } else {
                    FragmentManager.isLoggingEnabled(3)
                    manager.g.onBackPressed()
                }
            }

            8 -> {
                val activity = target as EvveNiaPreviewActivity
                // The first back press shows the cancel dialog. Another press while it is shown
                // goes home.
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
                // shouldShowPaywall is true; otherwise onboarding finishes.
                if (activity.getAdManager().isAvailable() && activity.shouldShowPaywall()) {
                    activity.openPurchaseScreen()
                } else {
                    activity.finishOnboarding()
                }
            }

            10 -> {
                isEnabled = false
                val musicPreview = target as MusicPreview
                musicPreview.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
                // openMainScreen runs only after the default back handling has been dispatched.
                musicPreview.openMainScreen()
            }

            11 -> {
                val activity = target as SavePreviewVideoActivity
                // The singleton is created on first use from this activity. An existing instance
                // is reused as-is.
                if (AdVisibilityListener.instance == null) {
                    AdVisibilityListener.instance = AdVisibilityListener(activity)
                }
                val visibilityListener = AdVisibilityListener.instance
                visibilityListener!!.handleBack()
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }

            // Kind 12 just finishes the list-app screen.
            12 -> {
                (target as EcoListAppActivity).finish()
            }

            13 -> {
                Analytics.logEvent("IAPScr_BackButton_Clicked")
                val activity = target as PurchaseActivity
                // A purchased user moves on with navigateNext; otherwise the screen closes.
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

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        when (actionKind) {
            7 -> {
                val manager = target as FragmentManager
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(manager)
                }
                if (manager.h != null) {
                    // Effects are gathered from every operation of a controller and deduplicated
                    // in first-seen order. Operations with effects [A, B] and [B, C] give A, B, C.
                    for (controller in manager.f(ArrayList(Collections.singletonList(manager.h)), 0, 1) as HashSet<q_2>) {
                        FragmentManager.isLoggingEnabled(2)
                        val operations = controller.c
                        val effects = ArrayList<Any?>()
                        for (operation in operations) {
                            effects.addAll((operation as v0_2).k)
                        }
                        // Each distinct effect receives the progress once
                        val distinctEffects = effects.toSet().toList()
                        for (index in 0 until distinctEffects.size) {
                            (distinctEffects[index] as u0_2).d(backEvent, controller.a)
                        }
                    }
                    val iterator = manager.n.iterator()
                    if (iterator.hasNext()) {
                        throw CastFailures.fromNext(iterator)
                    }
                }
            }

            else -> {}
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (actionKind) {
            7 -> {
                val manager = target as FragmentManager
                if (FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(manager)
                }
                manager.x()
                manager.y(Z_2(manager), false)
            }

            else -> {}
        }
    }
}
