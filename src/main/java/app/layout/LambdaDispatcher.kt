/*
 * Returns the result of one of many small actions, chosen by an integer kind and applied to an
 * untyped target. A LambdaDispatcher is built with the target and the kind and handed out as a
 * no-argument function. It does its work only when invoked, and instances share no state. Several
 * kinds inflate a dialog layout and check that every required child view exists before wrapping it
 * in a binding object. Others start screens, log analytics events, create services or return
 * strings, so callers get Any? and must cast it to the type their kind produces, or ignore the
 * Unit that action kinds return.
 */
package app.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.VideoListAdapter
import app.analytics.MultiTypeHolder
import app.compress.dialog.ActionDialog
import androidx.viewbinding.ViewBindings
import app.dispatch.ActionDispatcher
import app.editor.dialog.BackDialog
import app.editor.dialog.CancelDialog
import app.editor.dialog.ConfirmDialog
import app.editor.dialog.ExportProgressDialog
import app.editor.dialog.NotSupportedDialog
import app.editor.dialog.PaywallDialog
import app.editor.dialog.RenameDialog
import app.remoteconfig.BaseActivity
import app.permissions.PermissionManager
import app.recording.PrefsStore
import app.purchase2.ComponentFactory
import app.recorder2.UiAction
import app.recorder.RecordFragment
import app.screenshots.ScreenshotListFragment
import app.analytics.Analytics
import app.ui.binding.FrameBinding2
import app.ui.binding.FrameOverlayBinding
import app.ui.binding.FrameTextPairBinding
import app.ui.binding.ItemTextBinding2
import app.ui.binding.ListItemBinding
import app.ui.binding.LottieOverlayBinding
import app.ui.binding.ProgressItemBinding
import billing.BillingManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.consent_sdk.zza
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video_outside.ViewVideoOutSideActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity
import java.util.UUID
import ui.video.VideoDialog
import login.LoginBuilder

/** Runs one of several merged lambdas, selected by [kind], against [target]. */
class LambdaDispatcher(val target: Any?, val kind: Int) :
    () -> Any? {
    /**
     * Each kind casts target to its own type, so a target of the wrong type throws
     * ClassCastException. Kinds 0 through 28 are matched explicitly (the WorkManager kinds R8
     * merged in run in WorkManager); any other value opens the store page.
     */
    override fun invoke(): Any? {
        // Kinds 1, 14, 15, 17 and 22 have no branch of their own, so they reach the else branch
        // like any other unlisted value and need a BaseActivity target. Every branch returns or
        // throws, so no code runs after the when.
        when (kind) {
            0 -> {
                // Produces a configured LoginBuilder. The target must be the application object.
                val application = target as ERecordApplication
                // Both key lists are lazy over ComponentFactory instances and are read through
                // casts to MutableList<String>, so the factories must yield mutable string lists
                // or the casts throw.
                val commonKeys = lazy(ComponentFactory(8))
                val partnerKeys = lazy(ComponentFactory(9))
                // The contains check stops "icon" from being added twice to the common list; a
                // list that already holds it keeps its size. The partner list gets no such entry.
                if (!(commonKeys.value as MutableList<String>).contains("icon")) {
                    (commonKeys.value as MutableList<String>).add("icon")
                }
                // The builder's own excluded-key lists are extended, not replaced. Anything they
                // already hold stays in front of the entries appended below.
                val builder = LoginBuilder()
                builder.application = application
                builder.code = "362"
                (builder.commonExcludedKeys.value as MutableList<String>).addAll(
                    commonKeys.value as MutableList<String>
                )
                (builder.partnerExcludedKeys.value as MutableList<String>).addAll(
                    partnerKeys.value as MutableList<String>
                )
                return builder
            }

            // Inflates the back dialog's layout with no parent and checks five child views in a
            // fixed order. It returns a FrameTextPairBinding built from the root and two of the
            // text views; the other three views must exist but are not kept.
            2 -> {
                val inflate = LayoutInflater.from((target as BackDialog).context).inflate(
                    2131558500,
                    null,
                    false
                )
                // id names the view to report if a lookup fails. It starts at the first view's ID,
                // so a missing first text view is reported without any reassignment.
                var id = 2131362083
                val appCompatTextView = ViewBindings.findChildViewById(
                    inflate,
                    2131362083
                ) as AppCompatTextView?
                if (appCompatTextView != null) {
                    // Each failed check in the else chain below sets id to the view that was
                    // missing. For example, if the first two views exist but the Lottie view does
                    // not, id becomes that view's ID and the thrown message names it.
                    if (ViewBindings.findChildViewById(inflate, 2131362228) as AppCompatTextView? != null) {
                        if (ViewBindings.findChildViewById(inflate, 2131362512) as LottieAnimationView? != null) {
                            // id moves to the second kept text view before its lookup, because a
                            // failure of that lookup has no else branch to record it.
                            id = 2131362828
                            val appCompatTextView2 = ViewBindings.findChildViewById(
                                inflate,
                                2131362828
                            ) as AppCompatTextView?
                            if (appCompatTextView2 != null) {
                                if (ViewBindings.findChildViewById(inflate, 2131363619) as AppCompatTextView? != null) {
                                    // Reached only when all five lookups succeed. The root is cast
                                    // to FrameLayout, so a layout whose root is another view type
                                    // throws ClassCastException here.
                                    return FrameTextPairBinding(
                                        inflate as FrameLayout,
                                        appCompatTextView,
                                        appCompatTextView2
                                    )
                                }
                                // This runs only after the last check has failed, so it records
                                // the last text view as the missing one.
                                id = 2131363619
                            }
                        } else {
                            id = 2131362512
                        }
                    } else {
                        id = 2131362228
                    }
                }
                // Every path that did not return ends here. getResourceName turns the recorded ID
                // into its resource name for the message, and the error is raised as a
                // NullPointerException.
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(id)
                    )
                )
            }

            // Uses the same check-then-bind pattern for the cancel dialog. It requires six child
            // views and returns a FrameOverlayBinding of the root, two text views and an image
            // view.
            3 -> {
                val inflate2 = LayoutInflater.from(
                    (target as CancelDialog).context
                ).inflate(2131558506, null, false)
                // The initial id covers the image-view lookup, which has no else branch. If that
                // view is missing, control drops to the throw with this value.
                var id = 2131362461
                // checkedId holds the ID of whichever of the first two text views is being tested,
                // so both of their else branches report through the same assignment. For example,
                // if the first view is present and the second is missing, checkedId has already
                // moved to the second view's ID and id takes that value.
                var checkedId = 2131361996
                val appCompatTextView5 = ViewBindings.findChildViewById(
                    inflate2,
                    2131361996
                ) as AppCompatTextView?
                if (appCompatTextView5 != null) {
                    checkedId = 2131362024
                    val appCompatTextView6 = ViewBindings.findChildViewById(
                        inflate2,
                        2131362024
                    ) as AppCompatTextView?
                    if (appCompatTextView6 != null) {
                        if (ViewBindings.findChildViewById(inflate2, 2131362228) as AppCompatTextView? != null) {
                            val appCompatImageView = ViewBindings.findChildViewById(
                                inflate2,
                                2131362461
                            ) as AppCompatImageView?
                            if (appCompatImageView != null) {
                                if (ViewBindings.findChildViewById(inflate2, 2131362512) as LottieAnimationView? != null) {
                                    if (ViewBindings.findChildViewById(inflate2, 2131363619) as AppCompatTextView? != null) {
                                        return FrameOverlayBinding(
                                            inflate2 as FrameLayout,
                                            appCompatTextView5,
                                            appCompatTextView6,
                                            appCompatImageView
                                        )
                                    }
                                    id = 2131363619
                                } else {
                                    id = 2131362512
                                }
                            }
                        } else {
                            id = 2131362228
                        }
                    } else {
                        id = checkedId
                    }
                } else {
                    id = checkedId
                }
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate2.resources.getResourceName(id)
                    )
                )
            }

            // The export progress binding checks nine views. Here id is advanced before each
            // lookup instead of in else branches, so whichever level fails, id already holds the
            // missing view when control falls through to the throw.
            4 -> {
                val inflate3 = LayoutInflater.from(
                    (target as ExportProgressDialog).context
                ).inflate(2131558514, null, false)
                var id = 2131363311
                val progressBar = ViewBindings.findChildViewById(
                    inflate3,
                    2131363311
                ) as ProgressBar?
                if (progressBar != null) {
                    id = 2131363306
                    if (ViewBindings.findChildViewById(inflate3, 2131363306) as ProgressBar? != null) {
                        id = 2131363393
                        if (ViewBindings.findChildViewById(inflate3, 2131363393) as RelativeLayout? != null) {
                            id = 2131363394
                            if (ViewBindings.findChildViewById(inflate3, 2131363394) as RelativeLayout? != null) {
                                id = 2131363915
                                val textView = ViewBindings.findChildViewById(
                                    inflate3,
                                    2131363915
                                ) as TextView?
                                if (textView != null) {
                                    id = 2131363802
                                    if (ViewBindings.findChildViewById(inflate3, 2131363802) as TextView? != null) {
                                        id = 2131363928
                                        if (ViewBindings.findChildViewById(inflate3, 2131363928) as TextView? != null) {
                                            id = 2131363933
                                            val appCompatTextView9 = ViewBindings.findChildViewById(
                                                inflate3,
                                                2131363933
                                            ) as AppCompatTextView?
                                            if (appCompatTextView9 != null) {
                                                id = 2131363951
                                                if (ViewBindings.findChildViewById(inflate3, 2131363951) as AppCompatTextView? != null) {
                                                    // Only the root, the progress bar, the text view and
                                                    // the AppCompatTextView held in locals are kept. The
                                                    // other six views are required but discarded.
                                                    return ProgressItemBinding(
                                                        inflate3 as FrameLayout,
                                                        progressBar,
                                                        textView,
                                                        appCompatTextView9
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached with id equal to the first view in the chain that was not found.
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate3.resources.getResourceName(id)
                    )
                )
            }

            // The not-supported dialog requires five child views and returns a ListItemBinding.
            5 -> {
                val inflate4 = LayoutInflater.from(
                    (target as NotSupportedDialog).context
                ).inflate(2131558515, null, false)
                // Starts at the image view's ID because that lookup has no else branch, so a
                // missing image view falls through with this value.
                var id = 2131362461
                if (ViewBindings.findChildViewById(inflate4, 2131362228) as AppCompatTextView? != null) {
                    val appCompatTextView12 = ViewBindings.findChildViewById(
                        inflate4,
                        2131362351
                    ) as AppCompatTextView?
                    if (appCompatTextView12 != null) {
                        val appCompatImageView2 = ViewBindings.findChildViewById(
                            inflate4,
                            2131362461
                        ) as AppCompatImageView?
                        if (appCompatImageView2 != null) {
                            if (ViewBindings.findChildViewById(inflate4, 2131362512) as LottieAnimationView? != null) {
                                // The root is cast before the last lookup and is passed to
                                // ListItemBinding twice, as the first and the fourth argument.
                                val frameLayout = inflate4 as FrameLayout
                                val appCompatTextView13 = ViewBindings.findChildViewById(
                                    inflate4,
                                    2131363619
                                ) as AppCompatTextView?
                                if (appCompatTextView13 != null) {
                                    return ListItemBinding(
                                        frameLayout,
                                        appCompatTextView12,
                                        appCompatImageView2,
                                        frameLayout,
                                        appCompatTextView13
                                    )
                                }
                                id = 2131363619
                            } else {
                                id = 2131362512
                            }
                        }
                    } else {
                        id = 2131362351
                    }
                } else {
                    id = 2131362228
                }
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate4.resources.getResourceName(id)
                    )
                )
            }

            // Saves a rename only when the input is non-empty after trimming surrounding
            // whitespace. Otherwise a toast is shown and the dialog stays open.
            6 -> {
                val renameDialog = target as RenameDialog
                val text: CharSequence? = renameDialog.binding.inputField.text
                // The null-and-empty check alone is not enough. An input of three spaces passes
                // it, then trims to length 0 in the next check and falls through to the toast.
                if (text != null && text.length != 0) {
                    val editText2 = renameDialog.binding.inputField
                    if (editText2.text.toString().trim().length > 0) {
                        val callback = renameDialog.saveCallback
                        // When saveCallback is null, nothing is saved, but the dialog is still
                        // dismissed and the text is not passed anywhere.
                        if (callback != null) {
                            val editText3 = renameDialog.binding.inputField
                            callback(
                                editText3.text.toString().trim()
                            )
                        }
                        renameDialog.dismiss()
                        return Unit
                    }
                }
                val context = renameDialog.activity
                // The dialog's activity serves as the toast's Context. The toast shows a string
                // resource with duration 0, which Toast treats as LENGTH_SHORT.
                Toast.makeText(
                    context,
                    context.getString(2131951795),
                    0
                ).show()
                return Unit
            }

            // The paywall dialog requires six child views and returns FrameBinding2, built from
            // the root, a plain View and one text view.
            7 -> {
                val inflate5 = LayoutInflater.from(
                    (target as PaywallDialog).context
                ).inflate(2131558507, null, false)
                // The initial id serves the final lookup, whose failure has no else branch, so a
                // missing last text view is reported with this ID.
                var id = 2131363619
                // checkedId first holds the ConstraintLayout's ID, then moves to the Lottie view's
                // ID once the text-view check passes. This way the two else branches that assign
                // it report different views.
                var checkedId = 2131362165
                if (ViewBindings.findChildViewById(inflate5, 2131362165) as ConstraintLayout? != null) {
                    if (ViewBindings.findChildViewById(inflate5, 2131362228) as AppCompatTextView? == null) {
                        id = 2131362228
                    } else {
                        checkedId = 2131362553
                        if (ViewBindings.findChildViewById(inflate5, 2131362553) as LottieAnimationView? != null) {
                            // This child is fetched as a generic View because the binding needs
                            // only its reference, so any view type at that ID is accepted.
                            val view = ViewBindings.findChildViewById<android.view.View>(
                                inflate5,
                                2131362512
                            )
                            if (view != null) {
                                val appCompatTextView15 = ViewBindings.findChildViewById(
                                    inflate5,
                                    2131363234
                                ) as AppCompatTextView?
                                if (appCompatTextView15 != null) {
                                    if (ViewBindings.findChildViewById(inflate5, 2131363619) as AppCompatTextView? != null) {
                                        return FrameBinding2(
                                            inflate5 as FrameLayout,
                                            view,
                                            appCompatTextView15
                                        )
                                    }
                                } else {
                                    id = 2131363234
                                }
                            } else {
                                id = 2131362512
                            }
                        } else {
                            id = checkedId
                        }
                    }
                } else {
                    id = checkedId
                }
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate5.resources.getResourceName(id)
                    )
                )
            }

            // The confirm dialog requires five child views and returns ItemTextBinding2 of the
            // root and three text views.
            8 -> {
                val inflate6 = LayoutInflater.from((target as ConfirmDialog).context).inflate(
                    2131558536,
                    null,
                    false
                )
                // Covers a missing first text view. The next lookup sets id beforehand, so a
                // missing second text view, whose if also lacks an else, falls through with its
                // own ID.
                var id = 2131362083
                val appCompatTextView17 = ViewBindings.findChildViewById(
                    inflate6,
                    2131362083
                ) as AppCompatTextView?
                if (appCompatTextView17 != null) {
                    id = 2131362157
                    val appCompatTextView18 = ViewBindings.findChildViewById(
                        inflate6,
                        2131362157
                    ) as AppCompatTextView?
                    if (appCompatTextView18 != null) {
                        if (ViewBindings.findChildViewById(inflate6, 2131362228) as AppCompatTextView? != null) {
                            if (ViewBindings.findChildViewById(inflate6, 2131362512) as LottieAnimationView? != null) {
                                val appCompatTextView20 = ViewBindings.findChildViewById(
                                    inflate6,
                                    2131363619
                                ) as AppCompatTextView?
                                if (appCompatTextView20 != null) {
                                    return ItemTextBinding2(
                                        inflate6 as FrameLayout,
                                        appCompatTextView17,
                                        appCompatTextView18,
                                        appCompatTextView20
                                    )
                                }
                                id = 2131363619
                            } else {
                                id = 2131362512
                            }
                        } else {
                            id = 2131362228
                        }
                    }
                }
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate6.resources.getResourceName(id)
                    )
                )
            }

            // Returns a PrefsStore over the "PREFS" preferences file. Mode 0 is
            // Context.MODE_PRIVATE, and the target may be any Context.
            9 -> {
                val sharedPreferences = (target as Context).getSharedPreferences(
                    "PREFS",
                    0
                )
                return PrefsStore(sharedPreferences)
            }

            10 -> {
                val context = target as VideoCropActivity
                // Builds a path in the app's internal files directory with a fixed file name, so
                // every call for the same activity yields the same path.
                return context.filesDir.toString() + "/crop_temp.mp4"
            }

            // The target must be a MultiTypeHolder whose primary is an Activity, or a cast throws.
            11 -> {
                return zza.zza(
                    (target as MultiTypeHolder).primary as Activity
                ).zzb()
            }

            // Handles a cancel click in the list-video screen. The event is logged on every click,
            // but the dialog is created only when needed.
            12 -> {
                val startVideoActivity = target as ListVideoActivity
                Analytics.logEvent("EditVideoScr_RenderDlg_Cancel_Clicked")
                val dialog = startVideoActivity.pendingDialog
                // A new ActionDialog is built only when none is stored or the stored one is no
                // longer showing, so repeated clicks do not stack dialogs. The new one is stored
                // in pendingDialog so later clicks find it showing.
                if (dialog == null || !dialog.isShowing) {
                    val actionDialog = ActionDialog(
                        startVideoActivity,
                        ActionDispatcher(startVideoActivity, 19)
                    )
                    startVideoActivity.pendingDialog = actionDialog
                    actionDialog.show()
                }
                return Unit
            }

            // Creates the adapter for the tool list screen from the activity's editValue.
            13 -> {
                val editVideoToolActivity = target as ListVideoToolActivity2
                val editValue = editVideoToolActivity.editValue
                // An editValue of 4 or 1 turns on edit mode, and 6 turns on sub-voice mode. Any
                // other value, such as 2, leaves both flags false, and the two flags cannot both
                // be true.
                val isEditMode = editValue == 4 || editValue == 1
                val isSubVoiceMode = editValue == 6
                // The adapter starts with an empty list of VideoInfo items.
                val arrayList = ArrayList<app.model.VideoInfo>()
                return VideoListAdapter(
                    editVideoToolActivity,
                    isEditMode,
                    isSubVoiceMode,
                    arrayList,
                    editVideoToolActivity.getPrefs()
                )
            }

            16 -> {
                val nativeAdDialog = target as ActionDialog
                // Logs the click first, then runs the dialog's binding as a no-argument function.
                // binding must hold a function value or the cast throws ClassCastException.
                Analytics.logEvent("StartNowDlg_GotItButton_Clicked")
                (nativeAdDialog.binding as () -> Any?).invoke()
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still shown.
                nativeAdDialog.dismiss()
                return Unit
            }

            // Handles a screenshots-list action that depends on storage access.
            18 -> {
                val selectAppDetector = target as ScreenshotListFragment
                val permissionChecker = selectAppDetector.permissionChecker
                val activity = selectAppDetector.activity
                // A fragment that is not attached to an activity has a null activity, and in that
                // case this kind does nothing.
                if (activity != null) {
                    // Permission is requested only when full media access and selected-media
                    // access are both missing; either one is enough to go on. On that path the
                    // hosting activity must be a MainActivity, or the cast throws.
                    if (!permissionChecker.hasMediaPermissions() &&
                        !permissionChecker.hasSelectedMediaAccess()
                    ) {
                        // 1001 is the request code the activity receives with its permission
                        // result. The false argument is passed through as given.
                        permissionChecker.requestStoragePermissions(activity, 1001, false)
                    } else {
                        (activity as MainActivity).setupBottomNavigation()
                    }
                }
                return Unit
            }

            // Closes the outside video viewer.
            19 -> {
                val viewRecordActivity = target as ViewVideoOutSideActivity
                viewRecordActivity.finish()
                return Unit
            }

            // Each call draws a new random UUID and returns it as a string.
            20 -> {
                val randomUUID = UUID.randomUUID()
                return randomUUID.toString()
            }

            21 -> {
                val recordMainFragment = target as RecordFragment
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this kind must only be invoked while it is attached. A new ReviewManager is
                // created on each call.
                val context = recordMainFragment.requireContext()
                return com.google.android.play.core.review.ReviewManagerFactory.create(context)
            }

            // Starts the screen-capture request from the warning screen.
            23 -> {
                val systemSoundWarningActivity = target as SystemSoundWarningActivity
                systemSoundWarningActivity.requestScreenCapture()
                return Unit
            }

            // Logs the click on the repair-failed toast, then runs the UiAction.
            24 -> {
                val repairProgressDialog = target as UiAction
                Analytics.logEvent("Toast_click_repair_failed")
                repairProgressDialog.invoke()
                return Unit
            }

            // The target must be a one-argument function. It is called with false, and its result
            // is discarded.
            25 -> {
                (target as (Any?) -> Any?).invoke(java.lang.Boolean.FALSE)
                return Unit
            }

            // Works like the fragment kind, but the activity itself serves as the Context.
            26 -> {
                val evveNiaPreviewActivity = target as EvveNiaPreviewActivity
                return com.google.android.play.core.review.ReviewManagerFactory.create(evveNiaPreviewActivity)
            }

            // Passes false to flushPendingCallbacks on the given BillingManager.
            27 -> {
                BillingManager.flushPendingCallbacks(
                    target as BillingManager,
                    false
                )
                return Unit
            }

            // The video dialog inflates from its compressCallback, which must be a Context. It
            // requires eight child views before returning a LottieOverlayBinding.
            28 -> {
                val inflate7 = LayoutInflater.from(
                    (target as VideoDialog).compressCallback as Context
                ).inflate(2131558525, null, false)
                // Failures are recorded in two ways: some in else branches, some by setting id
                // before the lookup. The starting value covers the first image view, which has no
                // else branch.
                var id = 2131362461
                val linearLayoutCompat = ViewBindings.findChildViewById(
                    inflate7,
                    2131361982
                ) as LinearLayoutCompat?
                if (linearLayoutCompat != null) {
                    if (ViewBindings.findChildViewById(inflate7, 2131362228) as AppCompatTextView? != null) {
                        val appCompatImageView3 = ViewBindings.findChildViewById(
                            inflate7,
                            2131362461
                        ) as AppCompatImageView?
                        if (appCompatImageView3 != null) {
                            // For this image view and the last two text views, id is set before
                            // the lookup. A missing one therefore leaves id at its own ID when
                            // control falls out.
                            id = 2131362497
                            if (ViewBindings.findChildViewById(inflate7, 2131362497) as AppCompatImageView? != null) {
                                val lottieAnimationView6 = ViewBindings.findChildViewById(
                                    inflate7,
                                    2131362512
                                ) as LottieAnimationView?
                                if (lottieAnimationView6 != null) {
                                    val frameLayout = inflate7 as FrameLayout
                                    if (ViewBindings.findChildViewById(inflate7, 2131363619) as AppCompatTextView? != null) {
                                        id = 2131363705
                                        if (ViewBindings.findChildViewById(inflate7, 2131363705) as AppCompatTextView? != null) {
                                            id = 2131363706
                                            val appCompatTextView23 = ViewBindings.findChildViewById(
                                                inflate7,
                                                2131363706
                                            ) as AppCompatTextView?
                                            if (appCompatTextView23 != null) {
                                                // The root FrameLayout fills both the first and the
                                                // fifth argument. The linear layout, the first image
                                                // view, the Lottie view and the last text view are
                                                // the other members.
                                                return LottieOverlayBinding(
                                                    frameLayout,
                                                    linearLayoutCompat,
                                                    appCompatImageView3,
                                                    lottieAnimationView6,
                                                    frameLayout,
                                                    appCompatTextView23
                                                )
                                            }
                                        }
                                    } else {
                                        id = 2131363619
                                    }
                                } else {
                                    id = 2131362512
                                }
                            }
                        }
                    } else {
                        id = 2131362228
                    }
                } else {
                    id = 2131361982
                }
                throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate7.resources.getResourceName(id)
                    )
                )
            }

            else -> {
                // Opens this app's store listing. Any kind without its own branch lands here, so
                // the target must be a BaseActivity.
                val context = target as BaseActivity<*>
                val packageName = context.packageName
                try {
                    val uri =
                        Uri.parse("market://details?id=" + packageName)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // Tying the intent to the store app's package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, and that triggers the web
                    // fallback.
                    intent.setPackage("com.android.vending")
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // The fallback opens the web listing with no package set, so any app that
                    // handles the view intent can take it. Only the first attempt is inside the
                    // try.
                    val uri2 =
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    context.startActivity(Intent("android.intent.action.VIEW", uri2))
                }
                // Both the store path and the web path return Unit.
                return Unit
            }
        }
    }
}
