/*
 * Binds a layout with a ConstraintLayout root by looking up each required child by resource id,
 * failing with a NullPointerException that names the first view it cannot find. The static bind
 * method checks 29 ids in a fixed order. Fifteen of the views it finds go to the constructor and
 * are kept as public fields; the rest are only checked for presence. Callers get the root back
 * through getRoot, and nothing is rebound later, because the fields are fixed at construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding only, so there are no variables, dirty flags or rebinds; it just holds
 * view references.
 */
public final class ResultsBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, so callers see it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references.
     */
    public final Group groupView;
    public final AppCompatImageView imageFour;
    /**
     * imageFour and imageOne come from consecutive ids in bind, with imageFour looked up first.
     */
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textSix;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textTwo;

    /**
     * The parameter order differs from the field declaration order: layoutOne comes between
     * imageOne and imageThree, and layoutTwo between imageThree and imageTwo. A new view must
     * therefore be added to this signature and to the call in bind at the same position.
     */
    public ResultsBinding(
        ConstraintLayout rootView,
        FrameLayout frameOne,
        FrameLayout frameTwo,
        Group groupView,
        AppCompatImageView imageFour,
        AppCompatImageView imageOne,
        ConstraintLayout layoutOne,
        AppCompatImageView imageThree,
        ConstraintLayout layoutTwo,
        AppCompatImageView imageTwo,
        AppCompatTextView textOne,
        AppCompatTextView textTwo,
        AppCompatTextView textThree,
        AppCompatTextView textFour,
        AppCompatTextView textFive,
        AppCompatTextView textSix
    ) {
        // No argument is null-checked here; bind ensures every one is non-null, but direct callers
        // of the constructor get no such check.
        this.rootView = rootView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.groupView = groupView;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.layoutOne = layoutOne;
        this.imageThree = imageThree;
        this.layoutTwo = layoutTwo;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    // Looks up every required child view; a missing one is reported by its resource name.
    public static ResultsBinding bind(View root) {
        // viewId always holds the id being checked at that moment, so when a check fails and
        // control drops out of the nested ifs, it names exactly the first missing view. For
        // example, if both cards and both frames are found but the Group is not, viewId is
        // 2131362410 when the throw is reached.
        int viewId = 2131362087;
        // The two CardViews are required but not kept; each lookup result is only compared with
        // null. findChildViewById searches only root's children and returns null when root is not
        // a ViewGroup, so such a root fails on this first id.
        if ((CardView) ViewBindings.findChildViewById(root, 2131362087) != null) {
            viewId = 2131362088;
            if ((CardView) ViewBindings.findChildViewById(root, 2131362088) != null) {
                viewId = 2131362382;
                // Each kept view is held in a local so the same lookup result reaches the
                // constructor without a second search.
                FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(root, 2131362382);
                // Because the checks are nested, a later lookup runs only once all earlier ones
                // have succeeded, so only one missing view is reported even if several are absent.
                if (frameOne != null) {
                    viewId = 2131362383;
                    FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(root, 2131362383);
                    if (frameTwo != null) {
                        viewId = 2131362410;
                        Group groupView = (Group) ViewBindings.findChildViewById(root, 2131362410);
                        if (groupView != null) {
                            viewId = 2131362437;
                            // The four Guidelines are checked one after another for presence only;
                            // none of them becomes a field.
                            if ((Guideline) ViewBindings.findChildViewById(root, 2131362437) != null) {
                                viewId = 2131362438;
                                if ((Guideline) ViewBindings.findChildViewById(root, 2131362438) != null) {
                                    viewId = 2131362439;
                                    if ((Guideline) ViewBindings.findChildViewById(root, 2131362439) != null) {
                                        viewId = 2131362440;
                                        if ((Guideline) ViewBindings.findChildViewById(root, 2131362440) != null) {
                                            viewId = 2131362500;
                                            // The cast applies to the returned view, so a view
                                            // with this id but of another type throws
                                            // ClassCastException here instead of being reported as
                                            // missing.
                                            AppCompatImageView imageFour = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362500);
                                            if (imageFour != null) {
                                                viewId = 2131362501;
                                                AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362501);
                                                if (imageOne != null) {
                                                    viewId = 2131362693;
                                                    // These two images are required, but only their
                                                    // presence matters; the kept images come from other
                                                    // ids.
                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362693) != null) {
                                                        viewId = 2131362694;
                                                        if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362694) != null) {
                                                            viewId = 2131362837;
                                                            // Both LinearLayoutCompat lookups are presence
                                                            // checks only.
                                                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362837) != null) {
                                                                viewId = 2131362838;
                                                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362838) != null) {
                                                                    viewId = 2131362893;
                                                                    // layoutOne and imageThree, then layoutTwo and
                                                                    // imageTwo, are looked up alternately, matching the
                                                                    // order of the constructor parameters.
                                                                    ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362893);
                                                                    if (layoutOne != null) {
                                                                        viewId = 2131362894;
                                                                        AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362894);
                                                                        if (imageThree != null) {
                                                                            viewId = 2131362895;
                                                                            ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362895);
                                                                            if (layoutTwo != null) {
                                                                                viewId = 2131362896;
                                                                                AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362896);
                                                                                if (imageTwo != null) {
                                                                                    viewId = 2131363294;
                                                                                    // Both ProgressBars must exist but are not stored,
                                                                                    // so the binding exposes no field for them.
                                                                                    if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363294) != null) {
                                                                                        viewId = 2131363295;
                                                                                        if ((ProgressBar) ViewBindings.findChildViewById(root, 2131363295) != null) {
                                                                                            viewId = 2131363672;
                                                                                            // The first two text ids are required but not kept;
                                                                                            // the six kept text views start at the next id.
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363672) != null) {
                                                                                                viewId = 2131363673;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363673) != null) {
                                                                                                    viewId = 2131363676;
                                                                                                    // The six kept texts are checked in order from
                                                                                                    // textOne to textSix, which is also their order in
                                                                                                    // the constructor call.
                                                                                                    AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363676);
                                                                                                    if (textOne != null) {
                                                                                                        viewId = 2131363677;
                                                                                                        AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363677);
                                                                                                        if (textTwo != null) {
                                                                                                            viewId = 2131363678;
                                                                                                            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363678);
                                                                                                            if (textThree != null) {
                                                                                                                viewId = 2131363679;
                                                                                                                AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363679);
                                                                                                                if (textFour != null) {
                                                                                                                    viewId = 2131363718;
                                                                                                                    AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363718);
                                                                                                                    if (textFive != null) {
                                                                                                                        viewId = 2131363719;
                                                                                                                        AppCompatTextView textSix = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363719);
                                                                                                                        if (textSix != null) {
                                                                                                                            // Reached only when all 29 lookups succeed. root is
                                                                                                                            // cast to ConstraintLayout, so a root of another
                                                                                                                            // type throws ClassCastException here even though
                                                                                                                            // every child was found.
                                                                                                                            return new ResultsBinding((ConstraintLayout) root, frameOne, frameTwo, groupView,
                                                                                                                                imageFour,
                                                                                                                                imageOne,
                                                                                                                                layoutOne,
                                                                                                                                imageThree,
                                                                                                                                layoutTwo,
                                                                                                                                imageTwo,
                                                                                                                                textOne,
                                                                                                                                textTwo,
                                                                                                                                textThree,
                                                                                                                                textFour,
                                                                                                                                textFive,
                                                                                                                                textSix
                                                                                                                            );
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the recorded id into its full resource name for the message; if these resources
        // did not know the id, getResourceName would throw Resources.NotFoundException instead.
        String name = root.getResources().getResourceName(viewId);
        // bind never returns null: it either returns a complete binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the root given at construction, which bind casts from its own argument, so it is the
     * same view object that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
