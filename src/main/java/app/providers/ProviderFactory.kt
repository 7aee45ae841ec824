/*
 * Builds one of several objects on demand, chosen by the integer kind fixed at construction. The
 * objects are preference wrappers, a layout inflater, view bindings for five layouts, DataStore
 * file handles, an animation, a vibration helper, or a popup dialog. All binding kinds follow one
 * path: inflate the layout detached from any parent, look up each required child in a fixed order,
 * then either wrap the found views in a binding class or throw with the resource name of the first
 * child not found. Any kind outside 0 to 16, including negative values, falls into the dialog
 * branch.
 */
package app.providers

import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import utils.FileHelper
import app.recording.PrefsStore
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.ItemProgressBinding
import app.ui.binding.PreviewMergeBinding
import app.ui.binding.ProgressItemBinding3
import app.util5.VibrationHelper
import ads.policy.PolicyDialogClickListener
import ads.policy.PopupDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obrinex.ads.listapplite.EcoListAppLiteView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar
import image.loading.ImageLoadListener
import utils.AppUtils

/**
 * Creates the object selected by [kind]: preferences, inflaters, view bindings,
 * data store files or the ads policy dialog.
 */
class ProviderFactory(@JvmField val context: Context, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * Narrows Function0's Any? return to non-null Any, which Kotlin allows for an override. Every
     * branch either returns an object or throws, so a caller never receives null from this method.
     */
    override fun invoke(): Any {
        // The else branch makes this when exhaustive, so an unlisted kind builds the popup dialog
        // rather than failing.
        return when (kind) {
            // This uses the same "prfs" file (AppPreferences') in private mode as kind 8. Within one process
            // getSharedPreferences hands back the same instance for a given name, so both kinds
            // see the same values, and renaming either one splits them.
            0 -> PrefsStore(
                context.getSharedPreferences("prfs", Context.MODE_PRIVATE)
            )
            // LayoutInflater.from takes the inflater from the given context's system services, so
            // inflated views get that context's theme. An application context yields the app
            // theme, not an activity's.
            1 -> LayoutInflater.from(context)
            // Builds a PreviewMergeBinding. Each nested if checks one child: a hit descends a
            // level, while a miss stores that child's ID in id and drops out of the whole nest to
            // the throw below. Several children are only checked for presence and never passed on,
            // yet the layout must still contain them or binding fails.
            2 -> {
                // A null parent with attachToRoot false returns the layout's own root view,
                // detached. Its layout_ attributes have no effect until a caller adds it to a
                // parent.
                val view = LayoutInflater.from(context).inflate(2131558501, null, false)
                // Left unassigned on the success path, which returns early. Every path that falls
                // through to the throw sets it exactly once, which satisfies Kotlin's
                // definite-assignment check for a val.
                val id: Int
                // findChildViewById returns null when no descendant has this ID. The cast to a
                // nullable type passes null through, but a view of the wrong class at this ID
                // throws ClassCastException instead of reaching the missing-view message.
                val rootDialog = ViewBindings.findChildViewById(view, 2131362075) as LinearLayoutCompat?
                if (rootDialog != null) {
                    // Kept in the binding. Because lookups run in this order, the first absent
                    // child in the sequence is the one the error names.
                    val root = ViewBindings.findChildViewById(view, 2131362076) as ConstraintLayout?
                    if (root != null) {
                        // The order of these lookups decides which ID is reported when several
                        // children are missing at once.
                        val btnDot = ViewBindings.findChildViewById(view, 2131362521) as AppCompatImageView?
                        if (btnDot != null) {
                            // Presence-only check whose result is discarded; a miss here still
                            // aborts the whole binding.
                            if ((ViewBindings.findChildViewById(view, 2131362541) as AppCompatImageView?) != null) {
                                if ((ViewBindings.findChildViewById(view, 2131362554) as AppCompatImageView?) != null) {
                                    // Kept in the binding as imageView.
                                    val imageView = ViewBindings.findChildViewById(view, 2131362779) as AppCompatImageView?
                                    if (imageView != null) {
                                        // Another presence-only check on a ConstraintLayout child.
                                        if ((ViewBindings.findChildViewById(view, 2131363005) as ConstraintLayout?) != null) {
                                            // Cast to plain View, so any view class at this ID
                                            // passes.
                                            val glassView = ViewBindings.findChildViewById(view, 2131363015) as View?
                                            if (glassView != null) {
                                                // Presence-only check on a LinearLayoutCompat child.
                                                if ((ViewBindings.findChildViewById(view, 2131363083) as LinearLayoutCompat?) != null) {
                                                    // Cast to ProgressBar, so that class or any subclass
                                                    // at this ID passes.
                                                    val prvpreview = ViewBindings.findChildViewById(view, 2131363316) as ProgressBar?
                                                    if (prvpreview != null) {
                                                        // The element at this ID must be an IndicatorSeekBar
                                                        // or a subclass of it for the cast to succeed.
                                                        val seekBar = ViewBindings.findChildViewById(view, 2131363448) as IndicatorSeekBar?
                                                        if (seekBar != null) {
                                                            // The text-view lookups that follow run one after
                                                            // another in the order they must all succeed.
                                                            val tvAction =
                                                                ViewBindings.findChildViewById(view, 2131363486) as AppCompatTextView?
                                                            if (tvAction != null) {
                                                                val tvActionTyping =
                                                                    ViewBindings.findChildViewById(view, 2131363490) as AppCompatTextView?
                                                                if (tvActionTyping != null) {
                                                                    val tvBack =
                                                                        ViewBindings.findChildViewById(view, 2131363612) as AppCompatImageView?
                                                                    if (tvBack != null) {
                                                                        val tvBtn1 =
                                                                            ViewBindings.findChildViewById(view, 2131363857) as AppCompatTextView?
                                                                        if (tvBtn1 != null) {
                                                                            val tvBtn2 =
                                                                                ViewBindings.findChildViewById(view, 2131363858) as AppCompatTextView?
                                                                            if (tvBtn2 != null) {
                                                                                val tvBtn3 =
                                                                                    ViewBindings.findChildViewById(view, 2131363862) as AppCompatTextView?
                                                                                if (tvBtn3 != null) {
                                                                                    val tvBtn4 =
                                                                                        ViewBindings.findChildViewById(view, 2131363863) as AppCompatTextView?
                                                                                    if (tvBtn4 != null) {
                                                                                        val tvBtn5 =
                                                                                            ViewBindings.findChildViewById(view, 2131363864) as AppCompatTextView?
                                                                                        if (tvBtn5 != null) {
                                                                                            val tvBtn6 =
                                                                                                ViewBindings.findChildViewById(view, 2131363865) as AppCompatTextView?
                                                                                            if (tvBtn6 != null) {
                                                                                                // Four text views in a row here are required but not
                                                                                                // stored. Removing any one of them from the layout
                                                                                                // makes binding throw, even though the binding never
                                                                                                // holds it.
                                                                                                if ((ViewBindings.findChildViewById(view, 2131363872) as AppCompatTextView?) != null) {
                                                                                                    if ((ViewBindings.findChildViewById(view, 2131363913) as AppCompatTextView?) != null) {
                                                                                                        if ((ViewBindings.findChildViewById(view, 2131363919) as AppCompatTextView?) != null) {
                                                                                                            if ((ViewBindings.findChildViewById(view, 2131363920) as AppCompatTextView?) != null) {
                                                                                                                // Last lookup; reaching it means every earlier child
                                                                                                                // was found.
                                                                                                                val tvTimeRange =
                                                                                                                    ViewBindings.findChildViewById(view, 2131363961) as AppCompatTextView?
                                                                                                                if (tvTimeRange != null) {
                                                                                                                    // The root cast requires a FrameLayout at the top of
                                                                                                                    // the layout. Argument order must match
                                                                                                                    // PreviewMergeBinding's constructor: many neighbours
                                                                                                                    // share the AppCompatTextView type, so a swap would
                                                                                                                    // still compile but wire the wrong views.
                                                                                                                    return PreviewMergeBinding(
                                                                                                                        view as FrameLayout,
                                                                                                                        rootDialog,
                                                                                                                        root,
                                                                                                                        btnDot,
                                                                                                                        imageView,
                                                                                                                        glassView,
                                                                                                                        prvpreview,
                                                                                                                        seekBar,
                                                                                                                        tvAction,
                                                                                                                        tvActionTyping,
                                                                                                                        tvBack,
                                                                                                                        tvBtn1,
                                                                                                                        tvBtn2,
                                                                                                                        tvBtn3,
                                                                                                                        tvBtn4,
                                                                                                                        tvBtn5,
                                                                                                                        tvBtn6,
                                                                                                                        tvTimeRange
                                                                                                                    )
                                                                                                                } else {
                                                                                                                    // Each else in this chain records only the ID of the
                                                                                                                    // check it belongs to, so exactly one ID is ever
                                                                                                                    // stored.
                                                                                                                    id = 2131363961
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = 2131363920
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = 2131363919
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = 2131363913
                                                                                                    }
                                                                                                } else {
                                                                                                    id = 2131363872
                                                                                                }
                                                                                            } else {
                                                                                                id = 2131363865
                                                                                            }
                                                                                        } else {
                                                                                            id = 2131363864
                                                                                        }
                                                                                    } else {
                                                                                        id = 2131363863
                                                                                    }
                                                                                } else {
                                                                                    id = 2131363862
                                                                                }
                                                                            } else {
                                                                                id = 2131363858
                                                                            }
                                                                        } else {
                                                                            id = 2131363857
                                                                        }
                                                                    } else {
                                                                        id = 2131363612
                                                                    }
                                                                } else {
                                                                    id = 2131363490
                                                                }
                                                            } else {
                                                                id = 2131363486
                                                            }
                                                        } else {
                                                            id = 2131363448
                                                        }
                                                    } else {
                                                        id = 2131363316
                                                    }
                                                } else {
                                                    id = 2131363083
                                                }
                                            } else {
                                                id = 2131363015
                                            }
                                        } else {
                                            id = 2131363005
                                        }
                                    } else {
                                        id = 2131362779
                                    }
                                } else {
                                    id = 2131362554
                                }
                            } else {
                                id = 2131362541
                            }
                        } else {
                            id = 2131362521
                        }
                    } else {
                        id = 2131362076
                    }
                } else {
                    id = 2131362075
                }
                // getResourceName turns the numeric ID into its package:type/entry name for the
                // message. If the ID is not known to these resources, it throws
                // Resources.NotFoundException instead, and that replaces the NullPointerException
                // below.
                val missingId = view.resources.getResourceName(id)
                // Callers catching binding failures must catch NullPointerException. Example: if
                // both the tvBtn3 and tvTimeRange views are absent, the nest stops at tvBtn3, so
                // only that view's name appears in the message.
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Builds a FrameTextBinding. Three text views are looked up and the middle one is
            // checked but not kept.
            3 -> {
                // Uses the same detached inflation as kind 2.
                val view = LayoutInflater.from(context).inflate(2131558624, null, false)
                // Set by exactly one else branch below, and only on the failure path.
                val id: Int
                val textViewFontLeft = ViewBindings.findChildViewById(view, 2131363906) as AppCompatTextView?
                if (textViewFontLeft != null) {
                    // Presence-only check; the binding does not store this view.
                    if ((ViewBindings.findChildViewById(view, 2131363950) as AppCompatTextView?) != null) {
                        val textViewFontSpinner = ViewBindings.findChildViewById(view, 2131363970) as AppCompatTextView?
                        if (textViewFontSpinner != null) {
                            // The root must be a FrameLayout. A different root type throws
                            // ClassCastException here, after all child checks have already passed.
                            return FrameTextBinding(
                                view as FrameLayout,
                                textViewFontLeft,
                                textViewFontSpinner
                            )
                        } else {
                            id = 2131363970
                        }
                    } else {
                        id = 2131363950
                    }
                } else {
                    id = 2131363906
                }
                // Same failure path as kind 2: the message names the first child lookup that
                // returned null.
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Builds a ProgressItemBinding3. Eight children are looked up: four are kept along
            // with the root, and the other four only have to exist.
            4 -> {
                // Inflated detached, like the other binding kinds.
                val view = LayoutInflater.from(context).inflate(2131558633, null, false)
                val id: Int
                val rootDialogRenameLoading =
                    ViewBindings.findChildViewById(view, 2131362015) as LinearLayoutCompat?
                if (rootDialogRenameLoading != null) {
                    // Presence-only check on a ConstraintLayout child.
                    if ((ViewBindings.findChildViewById(view, 2131362092) as ConstraintLayout?) != null) {
                        val tvCancelLoading = ViewBindings.findChildViewById(view, 2131362639) as AppCompatImageView?
                        if (tvCancelLoading != null) {
                            // Presence-only check on an image view.
                            if ((ViewBindings.findChildViewById(view, 2131362689) as AppCompatImageView?) != null) {
                                // The element must be a Material CircularProgressIndicator or a
                                // subclass; a plain ProgressBar at this ID would fail the cast.
                                val tvLoading =
                                    ViewBindings.findChildViewById(view, 2131363307) as CircularProgressIndicator?
                                if (tvLoading != null) {
                                    val tvLoadingProgress = ViewBindings.findChildViewById(view, 2131363802) as AppCompatTextView?
                                    if (tvLoadingProgress != null) {
                                        // The last two lookups are presence-only, so binding can
                                        // still fail after every kept view has been found.
                                        if ((ViewBindings.findChildViewById(view, 2131363822) as AppCompatTextView?) != null) {
                                            if ((ViewBindings.findChildViewById(view, 2131363824) as AppCompatTextView?) != null) {
                                                // Unlike kinds 2 and 3, this root is cast to
                                                // ConstraintLayout.
                                                return ProgressItemBinding3(
                                                    view as ConstraintLayout,
                                                    rootDialogRenameLoading,
                                                    tvCancelLoading,
                                                    tvLoading,
                                                    tvLoadingProgress
                                                )
                                            } else {
                                                id = 2131363824
                                            }
                                        } else {
                                            id = 2131363822
                                        }
                                    } else {
                                        id = 2131363802
                                    }
                                } else {
                                    id = 2131363307
                                }
                            } else {
                                id = 2131362689
                            }
                        } else {
                            id = 2131362639
                        }
                    } else {
                        id = 2131362092
                    }
                } else {
                    id = 2131362015
                }
                // Reports the first missing child in lookup order, as in the other binding kinds.
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Builds a ConstraintTextBinding from four lookups. The first two are required only
            // for presence; the last two are kept.
            5 -> {
                val view = LayoutInflater.from(context).inflate(2131558625, null, false)
                val id: Int
                // Presence-only checks come first here. A layout missing both this view and a kept
                // one therefore reports this one.
                if ((ViewBindings.findChildViewById(view, 2131362165) as LinearLayoutCompat?) != null) {
                    if ((ViewBindings.findChildViewById(view, 2131362557) as AppCompatImageView?) != null) {
                        val tvLoadingCanner = ViewBindings.findChildViewById(view, 2131363797) as AppCompatTextView?
                        if (tvLoadingCanner != null) {
                            val tvMessageLoadingCanner =
                                ViewBindings.findChildViewById(view, 2131363854) as AppCompatTextView?
                            if (tvMessageLoadingCanner != null) {
                                // The root must be a ConstraintLayout for this cast to succeed.
                                return ConstraintTextBinding(
                                    view as ConstraintLayout,
                                    tvLoadingCanner,
                                    tvMessageLoadingCanner
                                )
                            } else {
                                id = 2131363854
                            }
                        } else {
                            id = 2131363797
                        }
                    } else {
                        id = 2131362557
                    }
                } else {
                    id = 2131362165
                }
                // The message carries the resource name of the first failed lookup.
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Resolves a DataStore file from a relative name through AppUtils.getDataStoreFile and
            // this context. Kinds 6 and 7 differ only in the name, so each must keep a distinct
            // name or both stores would point at one file.
            6 -> {
                val file = AppUtils.getDataStoreFile(
                    context,
                    "firebaseSessions/sessionConfigsDataStore.data"
                )
                // Runs before the return. If checkFile throws, invoke throws and the caller gets
                // no file.
                FileHelper.checkFile(file)
                return file
            }
            7 -> {
                // Same resolve-then-check sequence as kind 6, for the second store file.
                val file =
                    AppUtils.getDataStoreFile(context, "firebaseSessions/sessionDataStore.data")
                FileHelper.checkFile(file)
                return file
            }
            // Returns the bare SharedPreferences without kind 0's PrefsStore wrapper, for callers
            // that read or edit the file directly.
            8 -> return context.getSharedPreferences("prfs", Context.MODE_PRIVATE)
            // Kinds 9 through 13 each construct a new AppPreferences from this context on every
            // call. Calls and kinds get separate instances rather than a shared one.
            9 -> return AppPreferences(context)
            10 -> return AppPreferences(context)
            11 -> return AppPreferences(context)
            12 -> return AppPreferences(context)
            13 -> return AppPreferences(context)
            // Builds an ItemProgressBinding. All four looked-up children are kept, and the root
            // must be a ConstraintLayout.
            14 -> {
                val view = LayoutInflater.from(context).inflate(2131558631, null, false)
                val id: Int
                val tvItemPathPreview = ViewBindings.findChildViewById(view, 2131362057) as AppCompatTextView?
                if (tvItemPathPreview != null) {
                    // Cast to ProgressBar, so that class or any subclass at this ID passes.
                    val fileProgress = ViewBindings.findChildViewById(view, 2131363303) as ProgressBar?
                    if (fileProgress != null) {
                        val itemProgress = ViewBindings.findChildViewById(view, 2131363932) as AppCompatTextView?
                        if (itemProgress != null) {
                            val tvConfigName = ViewBindings.findChildViewById(view, 2131363963) as AppCompatTextView?
                            if (tvConfigName != null) {
                                return ItemProgressBinding(
                                    view as ConstraintLayout,
                                    tvItemPathPreview,
                                    fileProgress,
                                    itemProgress,
                                    tvConfigName
                                )
                            } else {
                                id = 2131363963
                            }
                        } else {
                            id = 2131363932
                        }
                    } else {
                        id = 2131363303
                    }
                } else {
                    id = 2131362057
                }
                // Same failure path as the other binding kinds.
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // loadAnimation parses the animation resource on each call and throws
            // Resources.NotFoundException if the ID does not resolve. Each caller gets its own
            // Animation object, so starting or cancelling one does not touch another.
            15 -> return AnimationUtils.loadAnimation(context, 2130772029)
            16 -> {
                // Built with no constructor arguments; the context is assigned on the next line,
                // before the helper is returned.
                val vibrationHelper = VibrationHelper()
                vibrationHelper.context = context
                return vibrationHelper
            }
            else -> {
                val isVip = EcoListAppLiteView.DEFAULT_VALUE
                // Builds the popup dialog for every kind not matched above. Nothing here shows it.
                val popupDialog = PopupDialog(context)
                // A dialog's window can be null, hence the safe call. If it is null, neither the
                // no-title request nor the transparent background is applied.
                val window = popupDialog.window
                window?.run {
                    // requestFeature has to run before setContentView below, because Android
                    // rejects feature requests once content has been added. Moving the content
                    // call above this block would make it throw.
                    requestFeature(Window.FEATURE_NO_TITLE)
                    // A transparent window background lets the inflated layout's own drawing
                    // decide what is visible around the content.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Inflated with a null parent; setContentView then installs it as the dialog's
                // whole content.
                val inflate = LayoutInflater.from(context).inflate(2131558512, null)
                popupDialog.setContentView(inflate)
                // findViewById returns null if this ID is absent from the inflated layout. The
                // branch below then skips both the image load and the close listener.
                val dialogInterstitialClose = inflate.findViewById<AppCompatImageView>(2131362807)
                if (dialogInterstitialClose != null) {
                    // Glide is bound to the application context, so this load is not tied to any
                    // activity's lifecycle. The drawable resource is loaded into the image view
                    // with an ImageLoadListener attached.
                    Glide
                        .with(dialogInterstitialClose.context.getApplicationContext())
                        .load(2131231659)
                        .listener(ImageLoadListener())
                        .into(dialogInterstitialClose)
                    // Each PolicyDialogClickListener receives the dialog plus a different integer,
                    // 0, 1 or 2, one per clickable view. One listener class serves all three
                    // views, and the number tells them apart.
                    dialogInterstitialClose.setOnClickListener(PolicyDialogClickListener(popupDialog, 0))
                }
                // Safe calls: if either view is missing from the layout, its click handler is not
                // attached and the dialog is still returned.
                inflate.findViewById<View>(2131363666)?.setOnClickListener(PolicyDialogClickListener(popupDialog, 1))
                inflate.findViewById<View>(2131363707)?.setOnClickListener(PolicyDialogClickListener(popupDialog, 2))
                // Returned without being shown, so the caller decides when to display it.
                return popupDialog
            }
        }
    }
}
