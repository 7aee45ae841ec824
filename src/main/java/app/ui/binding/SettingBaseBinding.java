/*
 * Abstract binding for a settings layout. It holds two ConstraintLayout groups, three text views
 * and a nullable settingActivity that the concrete subclass's click handler reads. The constructor
 * stores the views as passed, with the floating and notification groups going to llFloating and
 * llNotification. The 0 passed to the superclass means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import androidx.databinding.ViewDataBinding;

public abstract class SettingBaseBinding extends ViewDataBinding {

    @NonNull
    public final Group llFloating;

    @NonNull
    public final Group llNotification;

    @NonNull
    public final AppCompatTextView floatingLabel;

    @NonNull
    public final AppCompatTextView notificationLabel;

    @NonNull
    public final AppCompatTextView versionLabel;

    public SettingBaseBinding(Object bindingComponent, View root, Group floatingGroup, Group notificationGroup, AppCompatTextView floatingLabel, AppCompatTextView notificationLabel, AppCompatTextView versionLabel) {
        super(bindingComponent, root, 0);
        this.llFloating = floatingGroup;
        this.llNotification = notificationGroup;
        this.floatingLabel = floatingLabel;
        this.notificationLabel = notificationLabel;
        this.versionLabel = versionLabel;
    }

    @Nullable
    public SettingActivity settingActivity;

    /**
     * Plain assignment that neither requests a rebind nor reattaches listeners; the new activity
     * is picked up on the next click.
     */
    public void setSettingActivity(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}
