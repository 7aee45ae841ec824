/*
 * Abstract binding for a settings layout with twenty-two views: two title texts, three icons, a
 * content ConstraintLayout, three groups, the image views swCamera, swRecordAudio and
 * swRecordAudioExternal, six value texts and four plain divider views. The constructor assigns
 * each view parameter to the field in the matching position. The only mutable state is the
 * SettingActivity reference, which setSettingActivity stores.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final ConstraintLayout contentLayout;

    public final View dividerOne;

    public final View dividerTwo;

    public final Group groupOne;

    public final View dividerThree;

    public final Group groupTwo;

    public final Group groupThree;

    public final AppCompatImageView swCamera;

    public final AppCompatImageView swRecordAudio;

    public final AppCompatImageView swRecordAudioExternal;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueTwo;

    public final AppCompatTextView valueThree;

    public final AppCompatTextView valueFour;

    public final AppCompatTextView valueFive;

    public final AppCompatTextView valueSix;

    public final View separatorView;

    public SettingActivity settingActivity;

    public SettingsBindingBase(Object dataBindingComponent, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout, View view2, View view3, Group group, View view4, Group group2, Group group3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, View view5) {
        // Zero observed fields, so the views are plain references and nothing here tells the
        // binding about data changes.
        super(dataBindingComponent, view, 0);
        this.titleLabel = appCompatTextView;
        this.subtitleLabel = appCompatTextView2;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.contentLayout = constraintLayout;
        // The parameters view2, view3 and view4 are not adjacent, because groupOne sits between
        // dividerTwo and dividerThree in the constructor's parameter list.
        this.dividerOne = view2;
        this.dividerTwo = view3;
        this.groupOne = group;
        this.dividerThree = view4;
        this.groupTwo = group2;
        this.groupThree = group3;
        // The fourth to sixth image parameters go to swCamera, swRecordAudio and
        // swRecordAudioExternal; the first three go to the icons.
        this.swCamera = appCompatImageView4;
        this.swRecordAudio = appCompatImageView5;
        this.swRecordAudioExternal = appCompatImageView6;
        this.valueOne = appCompatTextView3;
        this.valueTwo = appCompatTextView4;
        this.valueThree = appCompatTextView5;
        this.valueFour = appCompatTextView6;
        this.valueFive = appCompatTextView7;
        this.valueSix = appCompatTextView8;
        // view5, the last parameter, becomes separatorView; the root view is the second parameter
        // and goes to the superclass.
        this.separatorView = view5;
    }

    /**
     * Only stores the activity; it neither sets any dirty flag nor calls requestRebind.
     */
    public void setSettingActivity(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}
