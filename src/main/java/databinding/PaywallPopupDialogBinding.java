/*
 * Holds the bottom-sheet paywall's views as a data binding with no variables and no observed
 * fields. bind wraps a given root, the constructor looks each view up once with findViewById, and
 * every ViewDataBinding hook does nothing. LayoutBindingMapper returns this class for
 * paywall_popup_dialog, so DataBindingUtil yields this type for that layout.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Views of the bottom-sheet paywall (paywall_popup_dialog) that PaywallPopupActivity reads. It
 * binds no variables.
 */
public class PaywallPopupDialogBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView imgClose;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar prLoading;
    @NonNull public final View layoutFail;
    @NonNull public final View groupContent;
    @NonNull public final TextView tvBuy;
    @NonNull public final TextView errorSubtitle;
    @NonNull public final TextView tvTerm;
    @NonNull public final TextView tvPrivacy;

    protected PaywallPopupDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero local field count: with no observables registered, there are no field-change
        // callbacks to track.
        super(bindingComponent, root, 0);
        // findViewById searches the whole tree under root, root included. It returns null when the
        // id is absent, and unlike find in the view bindings it does not throw.
        imgClose = root.findViewById(R.id.img_close);
        recyclerView = root.findViewById(R.id.recycler_view);
        prLoading = root.findViewById(R.id.pr_loading);
        layoutFail = root.findViewById(R.id.layout_fail);
        groupContent = root.findViewById(R.id.group_content);
        tvBuy = root.findViewById(R.id.tv_buy);
        errorSubtitle = root.findViewById(R.id.error_subtitle);
        tvTerm = root.findViewById(R.id.tv_term);
        tvPrivacy = root.findViewById(R.id.tv_privacy);
    }

    @NonNull
    public static PaywallPopupDialogBinding bind(@NonNull View root) {
        // No binding component is passed, because nothing here uses binding adapters.
        return new PaywallPopupDialogBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, since no field is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells data binding that the variable id does not belong to this layout,
        // which holds for every id here.
        return false;
    }
}
