/*
 * Abstract data-binding base that holds the views of an editor panel: two side containers with
 * icons, trim start and end icons, a controls row and layout, and a start/end pair of radio
 * buttons, seek bars, labels and dividers. Seventeen of these arrive ready from a subclass
 * constructor, which has already mapped the layout. The other four are looked up by id under the
 * root while this constructor runs. The base observes no fields, so any dirty tracking and
 * rebinding is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class EditorPanelBinding extends ViewDataBinding {

    /**
     * Unlike the views passed to the constructor, this field and the next three come from
     * findViewById on the root, so each is null when the inflated layout has no view with that id.
     */
    public final android.widget.ImageView imgClose;

    public final android.widget.TextView txtApply;

    public final android.widget.ImageView imgChooseImage;

    public final android.widget.ImageView imageFloatingButton;

    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView trimStartIcon;
    public final AppCompatImageView trimEndIcon;
    public final LinearLayoutCompat controlsRow;
    public final ConstraintLayout controlsLayout;
    public final RadioButton startRadio;
    public final RadioButton endRadio;
    public final IndicatorSeekBar startSeekBar;
    public final IndicatorSeekBar endSeekBar;
    public final AppCompatTextView startLabel;
    public final AppCompatTextView endLabel;
    public final View startDivider;
    public final View endDivider;
    public final View bottomDivider;

    public EditorPanelBinding(Object bindingComponent, View root, FrameLayout leftContainer, FrameLayout rightContainer, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView trimStartIcon, AppCompatImageView trimEndIcon, LinearLayoutCompat controlsRow, ConstraintLayout controlsLayout, RadioButton startRadio, RadioButton endRadio, IndicatorSeekBar startSeekBar, IndicatorSeekBar endSeekBar, AppCompatTextView startLabel, AppCompatTextView endLabel, View startDivider, View endDivider, View bottomDivider) {
        // The 0 tells ViewDataBinding there are no observable fields to listen to.
        super(bindingComponent, root, 0);
        this.imgClose = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.img_close);
        this.txtApply = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_apply);
        this.imgChooseImage = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.img_choose_image);
        this.imageFloatingButton = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.image_floating_button);
        // The remaining assignments store the arguments as given. The subclass decides which
        // mapped view goes to which parameter, so argument position is the only link between a
        // field and its view.
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.trimStartIcon = trimStartIcon;
        this.trimEndIcon = trimEndIcon;
        this.controlsRow = controlsRow;
        this.controlsLayout = controlsLayout;
        this.startRadio = startRadio;
        this.endRadio = endRadio;
        this.startSeekBar = startSeekBar;
        this.endSeekBar = endSeekBar;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.bottomDivider = bottomDivider;
    }
}
