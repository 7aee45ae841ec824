/*
 * Finds a layout's views by id under a given root and keeps them as final fields. bindView looks
 * up nineteen ids in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out to code that turns the failing id into its resource name and throws; only when all
 * nineteen are found does it build the binding. Fifteen of the views, with the root, go to the
 * constructor, whose parameter order must match the fields, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view holder filled by looking up each child by id in bindView. It implements ViewBinding instead
 * of extending the data-binding base used elsewhere in this package.
 */
public final class ExportProgressBinding implements ViewBinding {

    /**
     * The view bindView searched under; getRoot returns it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayoutCompat headerRow;

    @NonNull
    public final LinearLayoutCompat footerRow;

    @NonNull
    public final LinearLayoutCompat leftRow;

    @NonNull
    public final LinearLayoutCompat rightRow;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed View, so any view class fits; bindView fills it with the AppCompatImageView it finds
     * as capView.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView unitText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView percentText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView footnoteText;

    /**
     * Arguments are matched by position, and the text views of one type sit side by side, so a
     * swapped pair compiles and binds the wrong view. It neither checks for null nor looks
     * anything up.
     */
    public ExportProgressBinding(
            @NonNull View rootView,
            @NonNull LinearLayoutCompat headerRow,
            @NonNull LinearLayoutCompat footerRow,
            @NonNull LinearLayoutCompat leftRow,
            @NonNull LinearLayoutCompat rightRow,
            @NonNull AppCompatTextView titleText,
            @NonNull View divider,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView unitText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView percentText,
            @NonNull AppCompatTextView actionText,
            @NonNull AppCompatTextView footnoteText
    ) {

        this.rootView = rootView;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.unitText = unitText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.percentText = percentText;
        this.actionText = actionText;
        this.footnoteText = footnoteText;
    }

    @NonNull
    public static ExportProgressBinding bindView(@NonNull View rootView) {

        // Holds the id of the lookup in progress; after a break it still names the view that was
        // missing, and the error path reads it.
        int id;
        // A break from anywhere inside this block skips the return and lands on the error path
        // after it; the block cannot end without returning or breaking.
        missingId:
        {
            id = 2131362002;
            // The cast runs before the null check, so a view with this id but of another class
            // throws ClassCastException instead of the missing-view error.
            LinearLayoutCompat headerRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) break missingId;

            id = 2131362064;
            LinearLayoutCompat footerRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) break missingId;

            id = 2131362008;
            LinearLayoutCompat leftRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (leftRow == null) break missingId;

            id = 2131362009;
            LinearLayoutCompat rightRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (rightRow == null) break missingId;

            id = 2131362172;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = 2131362538;
            // Found as an image view but passed to the constructor's divider parameter, whose type
            // is View.
            AppCompatImageView capView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (capView == null) break missingId;

            id = 2131362875;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;

            id = 2131363055;
            ConstraintLayout trackLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (trackLayout == null) break missingId;

            id = 2131363067;
            LinearLayoutCompat timelineLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (timelineLayout == null) break missingId;

            id = 2131363293;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = 2131363749;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) break missingId;

            id = 2131363780;
            AppCompatTextView unitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) break missingId;

            id = 2131363786;
            AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) break missingId;

            id = 2131363788;
            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;

            id = 2131363804;
            AppCompatTextView percentSignText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (percentSignText == null) break missingId;

            id = 2131363812;
            AppCompatTextView percentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) break missingId;

            id = 2131363813;
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) break missingId;

            id = 2131363815;
            AppCompatTextView footnoteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) break missingId;

            id = 2131363932;
            AppCompatTextView iconFrame = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) break missingId;

            // Reached only after every lookup above returned non-null, so no constructor argument
            // is null.
            ExportProgressBinding binding = new ExportProgressBinding(rootView, headerRow, footerRow, leftRow, rightRow, titleText, capView, subtitleText, progressBar,

                    valueText,
                    unitText,
                    detailText,
                    statusText,
                    percentText,
                    actionText,
                    footnoteText
            );
            return binding;
        }
        // For example, if the first four lookups succeed and titleText's returns null, id still
        // holds 2131362172, and this turns it into that id's full resource name. getResourceName
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);

        // The exception type is NullPointerException, and its message ends with the resource name
        // found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
