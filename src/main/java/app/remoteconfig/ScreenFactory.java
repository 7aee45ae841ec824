/*
 * Builds one object bound to a BaseActivity, chosen by kind. Kinds 0, 1 and 2 create a
 * PermissionManager, an ImageLoader or a VideoFileHelper. Any other kind inflates the item_title
 * layout and binds it into a TitleRowBinding. The binding path checks each expected child view in
 * turn and keeps the id under check in i. When a view is absent, the thrown NullPointerException
 * names the first missing view. Several views are only checked for presence and are not kept in
 * the binding.
 */
package app.remoteconfig;

import androidx.viewbinding.ViewBindings;
import app.permissions.PermissionManager;
import app.ui.binding.TitleRowBinding;
import app.util5.ImageLoader;
import app.util5.VideoFileHelper;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

public final class ScreenFactory implements Function0 {
    public final int kind;
    public final BaseActivity context;

    /**
     * The argument order (context, kind) is the reverse of the field declaration order, so callers
     * must pass the activity first.
     */
    public ScreenFactory(BaseActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PermissionManager(this.context);
            case 1:
                return new ImageLoader(this.context);
            case 2:
                return new VideoFileHelper(this.context);
            default:
                // The view is inflated with a null parent and attachToRoot false, so it comes back
                // detached and the caller decides where it goes.
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_title, null, false);
                int i = R.id.root;
                // Before each lookup, i is set to the id about to be checked. If any lookup
                // returns null, control falls out of the nested ifs with i still holding that id.
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root)) != null) {
                    i = R.id.tvTitle;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        i = R.id.tvTitleDesc;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitleDesc)) != null) {
                            i = R.id.viewBack;
                            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.viewBack)) != null) {
                                i = R.id.viewTitle;
                                if (((CardView) ViewBindings.findChildViewById(view, R.id.viewTitle)) != null) {
                                    i = R.id.viewTouch;
                                    View viewTouch = ViewBindings.findChildViewById(view, R.id.viewTouch);
                                    if (viewTouch != null) {
                                        i = R.id.viewTouchnothing_title;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.viewTouchnothing_title)) != null) {
                                            i = R.id.viewcoppyright;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewcoppyright)) != null) {
                                                i = R.id.viewnothing;
                                                AppCompatTextView viewNothing = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewnothing);
                                                if (viewNothing != null) {
                                                    i = R.id.viewtitlenothing_title;
                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewtitlenothing_title)) != null) {
                                                        // The inflated root is passed twice, in the first
                                                        // and third positions. Only tvTitle, viewTouch and
                                                        // viewNothing are stored as separate child views.
                                                        return new TitleRowBinding(view, tvTitle, view, viewTouch, viewNothing);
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
                // For example, if viewBack is absent, i still equals R.id.viewBack here, so the
                // message ends with that id's full resource name.
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
