/*
 * Binds the editor screen's option views to click handling and sends each tap to an action on the
 * attached RecordFragment. The constructor maps the inflated layout into a slot array and passes
 * the slots to EditorScreenBinding. It then builds nine ClickListener objects, each carrying this
 * handler and an index, and calls invalidateAll. The next executeBindings pass attaches those
 * listeners to the nine option views. onClick(int) switches on the same indices to log an
 * analytics event, open an editor, open a store page or launch another app. dirtyFlags is the only
 * shared state and is read and written under the instance lock.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import app.analytics.Analytics;

import app.recorder.RecordFragment;

import callback.ClickHandler;
import callback.ClickListener;

import viewmodel.EditorViewModel;

import kotlin.Lazy;

public final class EditorScreenBindingImpl extends EditorScreenBinding implements ClickHandler
{
    /**
     * Maps view ids to slots 10 to 16 of the 17-slot array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * One listener per option view, each built with this handler and the onClick case index
     * matching its number; executeBindings decides which view gets which.
     */
    public final ClickListener optionClickListener1;
    public final ClickListener optionClickListener2;
    public final ClickListener optionClickListener3;
    public final ClickListener optionClickListener4;
    public final ClickListener optionClickListener5;
    public final ClickListener optionClickListener6;
    public final ClickListener optionClickListener7;
    public final ClickListener optionClickListener8;
    public final ClickListener optionClickListener9;
    /**
     * Bit 0x2 means the listeners still need attaching. Starts at -1 (all bits set), is set to 2
     * by invalidateAll at the end of the constructor, and is cleared to 0 by executeBindings.
     */
    public long dirtyFlags = -1L;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362125, 10);
        VIEW_IDS.put(2131361876, 11);
        VIEW_IDS.put(2131362496, 12);
        VIEW_IDS.put(2131362493, 13);
        VIEW_IDS.put(2131362495, 14);
        VIEW_IDS.put(2131361879, 15);
        VIEW_IDS.put(2131362494, 16);
    }

    public EditorScreenBindingImpl(View root)
    {
        // Asks mapBindings for 17 slots, using VIEW_IDS to place the views found by id; the
        // private constructor unpacks the resulting array.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, VIEW_IDS));
    }

    // Views are taken from the mapped layout by index
    private EditorScreenBindingImpl(View root, Object[] views)
    {
        // Order must match the superclass parameters. views[11] becomes ad, views[15]
        // adCross, views[0] the scroll container, then the nine option views. Slots 10, 12, 13,
        // 14 and 16 are not passed on.
        super(null, root, (AppCompatImageView) views[11], (AppCompatImageView) views[15], (NestedScrollView) views[0],
                (LinearLayoutCompat) views[5], (LinearLayoutCompat) views[8], (LinearLayoutCompat) views[9],
                (LinearLayoutCompat) views[1], (LinearLayoutCompat) views[3], (LinearLayoutCompat) views[7],
                (LinearLayoutCompat) views[6], (LinearLayoutCompat) views[4], (LinearLayoutCompat) views[2]);
        // Clears each mapped view's tag once the view has been found and stored.
        scrollContainer.setTag(null);
        compressButton.setTag(null);
        trimButton.setTag(null);
        voiceChangerButton.setTag(null);
        videoToMp3Button.setTag(null);
        videoToGifButton.setTag(null);
        optionRow4.setTag(null);
        optionRow5.setTag(null);
        optionRow6.setTag(null);
        optionRow7.setTag(null);
        // Ties the root view to this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // The listeners may be created in any order, but all of them must exist before
        // invalidateAll requests the pass that attaches them to views.
        this.optionClickListener8 = new ClickListener(this, 8);
        this.optionClickListener6 = new ClickListener(this, 6);
        this.optionClickListener2 = new ClickListener(this, 2);
        this.optionClickListener3 = new ClickListener(this, 3);
        this.optionClickListener1 = new ClickListener(this, 1);
        this.optionClickListener9 = new ClickListener(this, 9);
        this.optionClickListener7 = new ClickListener(this, 7);
        this.optionClickListener5 = new ClickListener(this, 5);
        this.optionClickListener4 = new ClickListener(this, 4);
        // Sets bit 0x2 and requests a rebind, so the first executeBindings pass attaches all nine
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // The lock pairs with invalidateAll and executeBindings, so a reader never sees a
        // half-written update of the 64-bit flags.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The rebind is requested only after the flag update, so the pass it triggers sees bit
        // 0x2.
        requestRebind();
    }

    @Override
    public final void onClick(int index)
    {
        // Cases 1 to 9 are the indices the nine listeners were built with, and any other index
        // falls to default and does nothing. Each case copies editorActions once and does nothing
        // if it is null.
        switch (index) {
            case 1:
                final RecordFragment fragment1 = editorActions;
                final RecordFragment recordFragment1 = fragment1;
                if (recordFragment1 != null) {
                    Analytics.logEvent("EditorScr_EditVideo_Clicked");
                    // Logs its event, then calls openEditor with 6; the later editor cases pass 3,
                    // 1, 2, 4, 5 and 7.
                    recordFragment1.openEditor(6);
                }
                break;
            case 2:
                final RecordFragment fragment3 = editorActions;
                final RecordFragment recordFragment3 = fragment3;
                if (recordFragment3 != null) {
                    try {
                        // Opens another app's store page through a VIEW intent; this case logs no
                        // analytics event.
                        final Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.obrinex.voicerecorder.audiorecorder.recorder&listing=erecord&referrer=utm_source%3Derec");
                        final Intent data5 = new Intent("android.intent.action.VIEW", parse);
                        // Any exception from starting the activity, such as no app handling the
                        // link, is swallowed, so the tap simply does nothing.
                        recordFragment3.startActivity(data5);
                    }
                    catch (Exception ignored) {}
                }
                break;
            case 3:
                final RecordFragment fragment5 = editorActions;
                final RecordFragment recordFragment5 = fragment5;
                if (recordFragment5 != null) {
                    Analytics.logEvent("EditorScr_Trim_Clicked");
                    recordFragment5.openEditor(3);
                }
                break;
            case 4:
                final RecordFragment fragment7 = editorActions;
                final RecordFragment recordFragment7 = fragment7;
                if (recordFragment7 != null) {
                    Analytics.logEvent("EditorScr_VoiceChanger_Clicked");
                    recordFragment7.openEditor(1);
                }
                break;
            case 5:
                final RecordFragment fragment9 = editorActions;
                final RecordFragment recordFragment9 = fragment9;
                if (recordFragment9 != null) {
                    Analytics.logEvent("EditorScr_Compress_Clicked");
                    recordFragment9.openEditor(2);
                }
                break;
            case 6:
                final RecordFragment fragment11 = editorActions;
                final RecordFragment recordFragment11 = fragment11;
                if (recordFragment11 != null) {
                    Analytics.logEvent("EditorScr_Video2MP3_Clicked");
                    recordFragment11.openEditor(4);
                }
                break;
            case 7:
                final RecordFragment fragment13 = editorActions;
                final RecordFragment recordFragment13 = fragment13;
                if (recordFragment13 != null) {
                    Analytics.logEvent("EditorScr_Video2GIF_Clicked");
                    recordFragment13.openEditor(5);
                }
                break;
            case 8:
                final RecordFragment fragment15 = editorActions;
                final RecordFragment recordFragment15 = fragment15;
                if (recordFragment15 != null) {
                    // The only editor option that calls openEditor without logging an event first.
                    recordFragment15.openEditor(7);
                }
                break;
            case 9:
                final RecordFragment fragment17 = editorActions;
                final RecordFragment recordFragment17 = fragment17;
                if (recordFragment17 != null) {
                    final kotlin.Lazy lazyViewModel = recordFragment17.viewModel;
                    Analytics.logEvent("EditorScr_CACompress_Clicked");
                    try {
                        // Forces the Lazy to create the view model before the package check, so a
                        // failure to create it lands in the Throwable catch below.
                        lazyViewModel.getValue();
                        final PackageManager packageManager = recordFragment17.requireContext().getPackageManager();
                        // Open the compress app when installed, otherwise its store page
                        if (EditorViewModel.isAppInstalled(packageManager, "com.obrinex.compress.video.reduce.size")) {
                            ((EditorViewModel) lazyViewModel.getValue()).openApp();
                            // Leaves the switch after opening the installed app, which skips the
                            // store-page fallback.
                            break;
                        }
                        try {
                            // Fallback when the package is not installed: opens its store page,
                            // and any failure to start is ignored.
                            recordFragment17.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.obrinex.compress.video.reduce.size")));
                        }
                        catch (Exception ignored) {}
                    }
                    catch (Throwable throwable) {
                        // Wraps the failure in a Kotlin Result value that is dropped, so any
                        // throwable here ends the click silently after the event was logged.
                        kotlin.ResultKt.createFailure(throwable);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so an invalidateAll that arrives during
            // the view work sets them again for another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x2L) != 0) {
            // Each view gets the listener whose index selects its onClick case: compressButton
            // case 5 (openEditor 2), trimButton case 8 (openEditor 7), voiceChangerButton case 9
            // (app or store page), videoToMp3Button case 1 (openEditor 6), videoToGifButton case 3
            // (openEditor 3), optionRow4 case 7 (openEditor 5), optionRow5 case 6 (openEditor 4),
            // optionRow6 case 4 (openEditor 1), optionRow7 case 2 (store page).
            compressButton.setOnClickListener(this.optionClickListener5);
            trimButton.setOnClickListener(this.optionClickListener8);
            voiceChangerButton.setOnClickListener(this.optionClickListener9);
            videoToMp3Button.setOnClickListener(this.optionClickListener1);
            videoToGifButton.setOnClickListener(this.optionClickListener3);
            optionRow4.setOnClickListener(this.optionClickListener7);
            optionRow5.setOnClickListener(this.optionClickListener6);
            optionRow6.setOnClickListener(this.optionClickListener4);
            optionRow7.setOnClickListener(this.optionClickListener2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and value without storing either; editorActions is not set
        // through this path.
        return true;
    }
}
