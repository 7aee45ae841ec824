/*
 * Binds a dialog layout and wires its click handling. Three ClickListener objects numbered 1 to 3
 * are attached to leftIcon, rootLayout and container during the first binding pass, and each click
 * returns to onClick with its number. Only number 1 has any behaviour: it logs an analytics event,
 * closes the OptionDialog held in viewModel and turns off the saved hide-window preference through
 * the dialog's SettingsHost callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;
import callbacks.SettingsHost;
import ui.dialog.OptionDialog;

public final class SettingsDialogBinding extends ProgressCardBinding implements ClickHandler {

    // 뷰 ID → 바인딩 인덱스 매핑
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 have no ID entry here; mapBindings fills them from the views' binding tags
        // instead.
        sViewsWithIds.put(2131363612, 4);
        sViewsWithIds.put(2131363872, 5);
        sViewsWithIds.put(2131362541, 6);
        sViewsWithIds.put(2131362124, 7);
        sViewsWithIds.put(2131362743, 8);
        sViewsWithIds.put(2131363911, 9);
        sViewsWithIds.put(2131362779, 10);
        sViewsWithIds.put(2131363961, 11);
        sViewsWithIds.put(2131363316, 12);
        sViewsWithIds.put(2131363083, 13);
    }

    public long mDirtyFlags;

    public final FrameLayout frameLayout;

    public final ClickListener clickListener2;

    public final ClickListener clickListener3;

    public final ClickListener clickListener1;

    public SettingsDialogBinding(View view) {
        // Fourteen slots, indices 0 to 13; slot 0 is the FrameLayout root.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private SettingsDialogBinding(View view, Object[] objects) {
        super(null, view, (LinearLayoutCompat) objects[3], (ConstraintLayout) objects[2], (AppCompatImageView) objects[1], (AppCompatImageView) objects[10], (ProgressBar) objects[12], (AppCompatTextView) objects[11]);
        this.mDirtyFlags = -1L;
        // The three superclass views have their tags reset to null after mapping, as does the
        // FrameLayout root further down.
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.frameLayout = (FrameLayout) objects[0];
        this.frameLayout.setTag(null);
        setRootTag(view);
        // The listeners are final and are built before invalidateAll, so they exist when the first
        // pass attaches them.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the one executeBindings tests before attaching the click listeners; a value
            // without that bit would skip them.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * 클릭 이벤트 처리.
     *
     * 1번: 이벤트 기록 후 다이얼로그를 닫고 창 숨김 설정을 해제한다.
     *
     * @param i 클릭된 리스너 번호
     */
    @Override
    public final void onClick(int i) {
        // Numbers 2 and 3 also reach this method but match no branch, so taps on rootLayout and
        // container do nothing here.
        if (i == 1) {

            OptionDialog optionDialog = this.viewModel;
            if (optionDialog != null) {

                // Compares txtUnlock's current text with a string resource; a match logs
                // IAPDlgFail_X, and any other text logs IAPDlg_HideWindow_X.
                if (((ProgressCardBinding) optionDialog.getBinding()).txtUnlock.getText().equals(optionDialog.getContext().getString(2131953033))) {
                    Analytics.logEvent("IAPDlgFail_X");
                } else {
                    Analytics.logEvent("IAPDlg_HideWindow_X");
                }

                // The dialog is dismissed before the preference is written, and the hide-window
                // icon is refreshed after it; a callback that is not a SettingsHost throws
                // ClassCastException.
                optionDialog.dismiss();
                ((SettingsHost) optionDialog.callback).activity.getPrefs().putBoolean("PREFS_SAVE_HIDE_WINDOW", false);

                ((SettingsHost) optionDialog.callback).activity.updateHideWindowIcon();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;

        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // After construction j is 2, so 2 & 2 is nonzero and the listeners are set; a later pass
        // with j at 0 skips this block and leaves them in place.
        if ((j & 2L) != 0) {
            this.container.setOnClickListener(this.clickListener3);
            this.rootLayout.setOnClickListener(this.clickListener2);
            this.leftIcon.setOnClickListener(this.clickListener1);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
