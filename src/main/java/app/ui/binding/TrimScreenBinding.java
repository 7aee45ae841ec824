/*
 * Binds an inflated video-editing layout, with crop, seek-bar, time-bar and music-trim views, to
 * the typed fields of VideoEditorBaseBinding. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a 66-slot array, using sViewsWithIds to put
 * each view with a listed id at a fixed slot, and the private constructor casts every slot it uses
 * into the base constructor. Slots that hold included layouts go through the private bind helpers,
 * which look up the required children by id and throw a NullPointerException naming the first
 * child that is missing. The binding has no variables or expressions, so dirtyFlags is its only
 * state and is read and written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.dispatch4.RealExchange;
import app.dispatch4.RecyclerPanelBinding;
import app.http.Request;
import overlay.OverlayControls;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.MusicTrimBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.SquareProgressBar;

/**
 * Holds no per-view fields of its own: the views live in the base class, and this class only fills
 * them and keeps the data-binding lifecycle methods.
 */
public final class TrimScreenBinding extends VideoEditorBaseBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns, and is filled once in the
     * static block. Slots 0 to 2 are not listed, so those views can only be found through the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. Every access after construction takes the monitor on
     * this, so reads and writes from different threads see a consistent value.
     */
    public long dirtyFlags;

    /**
     * Reports whether executeBindings still has work queued. After invalidateAll it returns true
     * until executeBindings clears the flags back to zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so the -1 written in the constructor and the 1
            // written by invalidateAll both read as true.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the whole binding dirty and then schedules a rebind through the base class.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so a rebind that starts right away already
            // sees it as pending.
            dirtyFlags = 1;
        }
        // requestRebind leads to executeBindings being called later. The flag set above stays true
        // until that call clears it.
        requestRebind();
        return ;
    }

    /**
     * There are no expressions to evaluate, so a rebind only resets the dirty flags to zero, which
     * makes hasPendingBindings return false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        return ;
    }

    /**
     * Entry point for a view that has already been inflated. The library fills the slot array
     * first, then the private constructor consumes it.
     */
    public TrimScreenBinding(View view) {
        // The first argument, the binding component, is null, and so is the include table. 66 is
        // the size of the slot array, so every index stored in sViewsWithIds and every index read
        // in the private constructor must stay below 66.
        this(view, ViewDataBinding.mapBindings(null, view, 66, null, sViewsWithIds));
    }

    /**
     * Receives the filled slot array. A null slot reaches the base constructor as null. The bind
     * helpers pass that null through, and OverlayControls.bind is skipped when slot 8 is null.
     */
    private TrimScreenBinding(View view, Object[] bindings) {
        // The argument order has to match the parameter order of the VideoEditorBaseBinding
        // constructor exactly. Each index names the slot mapBindings filled, for example slot 44
        // for the view registered as 44 in the static block, cast to ViewAdsCrossBanner. Slots 3
        // to 11 hold the root views of included layouts, so they go through the bind helpers
        // instead of a plain cast. Slot 7 uses the local bindOverlayControls, while slot 8 uses
        // OverlayControls.bind, and both produce an OverlayControls.
        super(null, view,
                (ViewAdsCrossBanner) bindings[44],
                (LottieAnimationView) bindings[50],
                (View) bindings[54],
                (View) bindings[55],
                (AppCompatImageView) bindings[60],
                (LinearLayoutCompat) bindings[51],
                (AppCompatTextView) bindings[65],
                (LinearLayoutCompat) bindings[37],
                (AppCompatTextView) bindings[22],
                (LinearLayoutCompat) bindings[19],
                (AppCompatImageView) bindings[17],
                (LinearLayoutCompat) bindings[34],
                (LinearLayoutCompat) bindings[40],
                (View) bindings[13],
                (AppCompatTextView) bindings[64],
                (Group) bindings[18],
                (AppCompatImageView) bindings[38],
                (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[57],
                (AppCompatImageView) bindings[35],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[25],
                (ConstraintLayout) bindings[0],
                (LinearLayoutCompat) bindings[45],
                (LinearLayoutCompat) bindings[46],
                (ConstraintLayout) bindings[33],
                bindItemCard(bindings[9]),
                (RelativeLayout) bindings[43],
                bindShapeDefaults(bindings[3]),
                bindOverlayControls(bindings[7]),
                bindings[8] != null ? OverlayControls.bind((View) bindings[8]) : null,
                bindEditor(bindings[11]),
                bindRequest(bindings[5]),
                bindRealExchange(bindings[6]),
                (ConstraintLayout) bindings[59],
                (LinearLayoutCompat) bindings[29],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[1],
                bindRecyclerPanel(bindings[4]),
                (LinearLayout) bindings[53],
                (MusicTrimBar) bindings[52],
                (View) bindings[47],
                (CropVideoView) bindings[23],
                (AppCompatTextView) bindings[62],
                (AppCompatSeekBar) bindings[27],
                (AppCompatTextView) bindings[20],
                (TimeBarView) bindings[32],
                (AppCompatTextView) bindings[63],
                (LinearLayoutCompat) bindings[56],
                (AppCompatTextView) bindings[48],
                (AppCompatTextView) bindings[39],
                (AppCompatTextView) bindings[30],
                (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[31],
                (AppCompatTextView) bindings[28],
                (AppCompatTextView) bindings[58],
                (AppCompatTextView) bindings[36],
                (AppCompatTextView) bindings[16],
                (VideoSeekBar) bindings[49]);
        // The included card is only validated, it is not kept
        checkCustomRecordCard(bindings[10]);
        // Setting every bit marks the binding dirty until the invalidateAll call below replaces
        // the value with 1.
        this.dirtyFlags = -1;
        // These three views are the ones found by binding tag, slots 0 to 2. Clearing their tags
        // removes the layout's tag strings now that the views are held in fields.
        this.rootContainer.setTag(null);
        this.flControlViewSelect.setTag(null);
        this.frameLayout3.setTag(null);
        // Attaches this binding to the root view so the data-binding library can find it again
        // from that view.
        setRootTag(view);
        // Schedules the first executeBindings call, which clears the dirty flags.
        invalidateAll();
    }

    /**
     * Turns the root view of included slot 9 into an ItemCardBinding, or returns null when that
     * include was not found. Some children, such as the CardView, are only required to exist and
     * are not kept.
     */
    private static ItemCardBinding bindItemCard(Object included) {
        if (included == null) {
            return null;
        }
        // The slot is assumed to hold a View. Anything else fails here with a ClassCastException.
        View rootView = (View) included;
        int id;
        // Each lookup assigns id before searching, so a break leaves the block with id set to the
        // missing child. The code after the block turns that id into the exception message. Checks
        // run in the order written and stop at the first missing child.
        missingId: {
            id = 2131362421;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = 2131362490;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131362491;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362512;
            if ((CardView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root cast happens partway through the checks. A root that is not a
            // ConstraintLayout throws ClassCastException only if every lookup before this point
            // succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = 2131362915;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363323;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = 2131363559;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }
            id = 2131363619;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363739;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = 2131363741;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = 2131363742;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = 2131363743;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = 2131363870;
            AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }
            id = 2131363778;
            AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }
            // The root is passed in two argument positions, so both of those constructor
            // parameters receive the same ConstraintLayout.
            return new ItemCardBinding(root, group, imageView, root, seekBar, switchCompat, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText);
        }
        // This is reached only through a break. The resource name gives a readable message, for
        // example the full name of the first missing child, and it is thrown as a
        // NullPointerException, the same way every helper in this class reports a missing child.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a ShapeDefaults from the row of eleven frames in included slot 3, or returns null
     * when that include is absent. All eleven frames must exist before any field is written.
     */
    private static ShapeDefaults bindShapeDefaults(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131362036;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }
            id = 2131362037;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }
            id = 2131362038;
            FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }
            id = 2131362040;
            FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
            if (fourthFrame == null) {
                break missingId;
            }
            id = 2131362041;
            FrameLayout fifthFrame = ViewBindings.findChildViewById(rootView, id);
            if (fifthFrame == null) {
                break missingId;
            }
            id = 2131362046;
            FrameLayout sixthFrame = ViewBindings.findChildViewById(rootView, id);
            if (sixthFrame == null) {
                break missingId;
            }
            id = 2131362051;
            FrameLayout seventhFrame = ViewBindings.findChildViewById(rootView, id);
            if (seventhFrame == null) {
                break missingId;
            }
            id = 2131362052;
            FrameLayout eighthFrame = ViewBindings.findChildViewById(rootView, id);
            if (eighthFrame == null) {
                break missingId;
            }
            id = 2131362053;
            FrameLayout ninthFrame = ViewBindings.findChildViewById(rootView, id);
            if (ninthFrame == null) {
                break missingId;
            }
            id = 2131362054;
            FrameLayout tenthFrame = ViewBindings.findChildViewById(rootView, id);
            if (tenthFrame == null) {
                break missingId;
            }
            id = 2131362195;
            FrameLayout eleventhFrame = ViewBindings.findChildViewById(rootView, id);
            if (eleventhFrame == null) {
                break missingId;
            }
            // The root is cast only after all eleven frames were found. A missing frame is
            // reported before a wrong root type.
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            // The object is filled field by field after construction, so the 0 passed here sets
            // none of the frame fields.
            ShapeDefaults shapes = new ShapeDefaults(0);
            // Each frame is stored under two field names, here and again below, so code that reads
            // either set of names gets the same view object. Changing one assignment without its
            // partner makes the two names point at different frames.
            shapes.firstFrame = firstFrame;
            shapes.secondFrame = secondFrame;
            shapes.thirdFrame = thirdFrame;
            shapes.fourthFrame = fourthFrame;
            shapes.fifthFrame = fifthFrame;
            shapes.sixthFrame = sixthFrame;
            shapes.seventhFrame = seventhFrame;
            shapes.eighthFrame = eighthFrame;
            shapes.ninthFrame = ninthFrame;
            shapes.tenthFrame = tenthFrame;
            shapes.eleventhFrame = eleventhFrame;
            // The crop presets, in the row's order, under the names AspectRatioPresetSelector reads:
            // custom, 16:9, 9:16 short, 1:1, story, TikTok, Facebook story, post, banner, X banner, X post.
            shapes.bottomLeftEdge = firstFrame;
            shapes.bottomRightCorner = secondFrame;
            shapes.bottomRightEdge = thirdFrame;
            shapes.bottomLeftCorner = fourthFrame;
            shapes.topLeftEdge = fifthFrame;
            shapes.topRightEdge = sixthFrame;
            shapes.bottomLeftSize = seventhFrame;
            shapes.topRightSize = eighthFrame;
            shapes.topLeftCorner = ninthFrame;
            shapes.topRightCorner = tenthFrame;
            shapes.topLeftSize = eleventhFrame;
            // The root is assigned last, after every required frame has been checked, so a
            // returned ShapeDefaults always has all twelve view fields filled.
            shapes.root = root;
            return shapes;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns included slot 7 into an OverlayControls in the same check-then-build way as the other
     * helpers, with its own list of required children.
     */
    private static OverlayControls bindOverlayControls(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        // Unlike bindItemCard, the root is cast before any lookup, so a wrong root type throws
        // ClassCastException even when children are missing.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = 2131362461;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131362526;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362923;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = 2131363387;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = 2131363392;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363613;
            SquareProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131363890;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363922;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = 2131363982;
            View childView = ViewBindings.findChildViewById(rootView, id);
            if (childView == null) {
                break missingId;
            }
            // Three of the checked children, an image, a linear layout and a text view, are only
            // required to exist. The root goes into the first two parameters.
            return new OverlayControls(root, root, imageView, firstLayout, secondLayout, progressBar, textView,
                    childView, 4);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the EditorBinding for included slot 11. It has the longest list of required children,
     * and many of them, such as the blur view, the CardView and the Guideline, are checked but not
     * handed to the constructor.
     */
    private static EditorBinding bindEditor(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131361932;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131361936;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131361965;
            if ((RealtimeBlurView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362020;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = 2131362190;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = 2131362247;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = 2131362426;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = 2131362547;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362622;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = 2131362704;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            // The ids here are not checked in ascending order. When several children are missing,
            // the one reported is the first in this written order, not the lowest id.
            id = 2131362647;
            AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            // The root is cast here, after the earlier checks and before the later ones. Its
            // position decides whether a missing later child or a root of the wrong type is
            // reported first.
            FrameLayout root = (FrameLayout) rootView;
            id = 2131362917;
            if ((CardView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363016;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363017;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363157;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363293;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131363495;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            id = 2131363678;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = 2131363702;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363716;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363717;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363812;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = 2131363813;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = 2131363819;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363992;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }
            id = 2131363995;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }
            // The FrameLayout root fills two parameters, the first and the ninth.
            return new EditorBinding(root, linearLayout, firstText, firstView, group, firstImage, secondImage,
                    thirdImage, root, progressBar, secondView, secondText, thirdText, fourthText, thirdView,
                    fourthView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a Request from included slot 5 after checking for one image and three linear layouts,
     * in that order.
     */
    private static Request bindRequest(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131362001;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131362010;
            LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = 2131362011;
            LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = 2131362012;
            LinearLayoutCompat thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }
            // The root cast happens only when the constructor is called, after all four children
            // were found.
            return new Request((ConstraintLayout) rootView, imageView, firstLayout, secondLayout, thirdLayout, 7);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a RealExchange from included slot 6. Two images and a seek bar are kept.
     */
    private static RealExchange bindRealExchange(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131362031;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = 2131362032;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = 2131363442;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            // These three text views must exist for the include to bind, but none of them is
            // passed on.
            id = 2131363849;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363850;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363851;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout here, so a different root type fails with
            // ClassCastException only after all six checks passed.
            return new RealExchange(6, (ConstraintLayout) rootView, firstImage, secondImage, seekBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Validates included slot 10 and returns nothing. A missing image or text child still throws
     * during construction, even though the include is never stored.
     */
    private static void checkCustomRecordCard(Object included) {
        if (included == null) {
            return;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131362628;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363670;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Both children were found, so the method returns without an exception.
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the RecyclerPanelBinding for included slot 4 from two image buttons and a
     * RecyclerView. The linear layout between them is only required to exist.
     */
    private static RecyclerPanelBinding bindRecyclerPanel(Object included) {
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        missingId: {
            id = 2131361994;
            AppCompatImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362000;
            AppCompatImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131362927;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363339;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast at construction, after all four lookups succeeded.
            return new RecyclerPanelBinding((ConstraintLayout) rootView, firstButton, secondButton, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    static {
        // Each put links a view id in the layout to the slot where mapBindings stores that view.
        // Indices run from 3 to 65, within the 66 slots the constructor asks for. Two ids must not
        // share a slot, or the later view found would take the earlier one's place.
        sViewsWithIds = new SparseIntArray();
        // Ids registered here for slots 3 to 11 belong to include tags, so their slots receive the
        // included layout's root view, which the helpers then validate.
        sViewsWithIds.put(2131362855, 3);
        sViewsWithIds.put(2131362921, 4);
        sViewsWithIds.put(2131362880, 5);
        sViewsWithIds.put(2131362881, 6);
        sViewsWithIds.put(2131362948, 7);
        sViewsWithIds.put(2131362949, 8);
        sViewsWithIds.put(2131362934, 9);
        sViewsWithIds.put(2131362919, 10);
        sViewsWithIds.put(2131362956, 11);
        sViewsWithIds.put(2131363536, 12);
        sViewsWithIds.put(2131362160, 13);
        sViewsWithIds.put(2131362703, 14);
        sViewsWithIds.put(2131363207, 15);
        sViewsWithIds.put(2131363965, 16);
        sViewsWithIds.put(2131362021, 17);
        sViewsWithIds.put(2131362425, 18);
        sViewsWithIds.put(2131362019, 19);
        sViewsWithIds.put(2131363588, 20);
        sViewsWithIds.put(2131362463, 21);
        sViewsWithIds.put(2131362068, 22);
        sViewsWithIds.put(2131363286, 23);
        sViewsWithIds.put(2131362940, 24);
        sViewsWithIds.put(2131362684, 25);
        sViewsWithIds.put(2131363946, 26);
        sViewsWithIds.put(2131363441, 27);
        sViewsWithIds.put(2131363949, 28);
        sViewsWithIds.put(2131363003, 29);
        sViewsWithIds.put(2131363944, 30);
        sViewsWithIds.put(2131363948, 31);
        sViewsWithIds.put(2131363618, 32);
        sViewsWithIds.put(2131362847, 33);
        sViewsWithIds.put(2131362029, 34);
        sViewsWithIds.put(2131362556, 35);
        sViewsWithIds.put(2131363841, 36);
        sViewsWithIds.put(2131362004, 37);
        sViewsWithIds.put(2131362523, 38);
        sViewsWithIds.put(2131363764, 39);
        sViewsWithIds.put(2131362030, 40);
        sViewsWithIds.put(2131362511, 41);
        sViewsWithIds.put(2131363848, 42);
        sViewsWithIds.put(2131362936, 43);
        // For example, the view with this id lands in slot 44, and the private constructor reads
        // bindings[44] as the ViewAdsCrossBanner argument.
        sViewsWithIds.put(2131361885, 44);
        sViewsWithIds.put(2131362923, 45);
        sViewsWithIds.put(2131362843, 46);
        sViewsWithIds.put(2131363264, 47);
        sViewsWithIds.put(2131363713, 48);
        sViewsWithIds.put(2131363990, 49);
        sViewsWithIds.put(2131361903, 50);
        sViewsWithIds.put(2131361993, 51);
        sViewsWithIds.put(2131363204, 52);
        sViewsWithIds.put(2131363084, 53);
        sViewsWithIds.put(2131361957, 54);
        sViewsWithIds.put(2131361947, 55);
        sViewsWithIds.put(2131363624, 56);
        sViewsWithIds.put(2131362465, 57);
        sViewsWithIds.put(2131363837, 58);
        sViewsWithIds.put(2131362900, 59);
        sViewsWithIds.put(2131361966, 60);
        sViewsWithIds.put(2131361965, 61);
        sViewsWithIds.put(2131363305, 62);
        sViewsWithIds.put(2131363621, 63);
        sViewsWithIds.put(2131362170, 64);
        sViewsWithIds.put(2131361999, 65);
    }

    /**
     * No observable fields are bound, so a field change never marks the binding dirty and never
     * causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable is stored. Every call returns true whatever variableId is passed, and it does
     * not change dirtyFlags.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
