/*
 * Holds direct references to the editor screen's views and to the fragment that handles their
 * clicks, for a data-binding subclass to fill in and wire up. The constructor takes the views in a
 * fixed order and stores each one in its field. Two further items are not stored but looked up
 * from the root each time they are asked for.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import app.recorder.RecordFragment;

import androidx.databinding.ViewDataBinding;

public abstract class EditorScreenBinding extends ViewDataBinding {
    /**
     * Set from the constructor's logoImage argument; adCross below comes from closeImage.
     */
    public final AppCompatImageView ad;
    public final AppCompatImageView adCross;
    public final NestedScrollView scrollContainer;
    public final LinearLayoutCompat compressButton;
    public final LinearLayoutCompat trimButton;
    public final LinearLayoutCompat voiceChangerButton;
    public final LinearLayoutCompat videoToMp3Button;
    public final LinearLayoutCompat videoToGifButton;
    public final LinearLayoutCompat optionRow4;
    public final LinearLayoutCompat optionRow5;
    public final LinearLayoutCompat optionRow6;
    public final LinearLayoutCompat optionRow7;
    /**
     * The only mutable field. EditorScreenBindingImpl.onClick ignores every click while this is
     * null.
     */
    public RecordFragment editorActions;

    public EditorScreenBinding(Object component, View root, AppCompatImageView logoImage, AppCompatImageView closeImage, NestedScrollView scrollContainer, LinearLayoutCompat compressButton, LinearLayoutCompat trimButton, LinearLayoutCompat voiceChangerButton, LinearLayoutCompat videoToMp3Button, LinearLayoutCompat videoToGifButton, LinearLayoutCompat optionRow4, LinearLayoutCompat optionRow5, LinearLayoutCompat optionRow6, LinearLayoutCompat optionRow7) {
        // Passes 0 as the local field count, so the base class tracks no observable fields for
        // this binding.
        super(component, root, 0);
        this.ad = logoImage;
        this.adCross = closeImage;
        this.scrollContainer = scrollContainer;
        this.compressButton = compressButton;
        this.trimButton = trimButton;
        this.voiceChangerButton = voiceChangerButton;
        this.videoToMp3Button = videoToMp3Button;
        this.videoToGifButton = videoToGifButton;
        this.optionRow4 = optionRow4;
        this.optionRow5 = optionRow5;
        this.optionRow6 = optionRow6;
        this.optionRow7 = optionRow7;
    }


    /** The voice-record and cross-promoted compress items of the tools tab (layout fragment_editempty). */
    public View getLlVoiceRecord() {
        // Searched on every call rather than cached, so it returns null when the current root has
        // no view with this id.
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ll_voice_record);
    }

    /**
     * Same lookup as getLlVoiceRecord, here for the cross-promoted compress item; null if that id
     * is absent.
     */
    public View getLlCrossCompress() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.ll_cross_compress);
    }
}
