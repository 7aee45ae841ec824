/*
 * Holds a settings activity and two lists that are built lazily. Each list comes from its own
 * PageFactory the first time getFields or getOptions is called.
 */
package app.settings;

import kotlin.Lazy;

import app.onboarding2.PageFactory;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import java.util.List;

/**
 * equals and hashCode use only activity, so packageId, maxItems and both lazy values never affect
 * equality or hashing.
 */
public final class SettingsBuilder {
    public final SettingActivity activity;
    public String packageId = "";
    public int maxItems = 10;
    public final Lazy lazyFirst;
    public final Lazy lazySecond;

    public SettingsBuilder(SettingActivity settingActivity) {
        this.activity = settingActivity;
        // kotlin.lazy runs each factory only on the first getValue and returns the same object
        // afterwards. Its default mode synchronizes that first build across threads.
        this.lazyFirst = kotlin.LazyKt.lazy(new PageFactory(21));
        this.lazySecond = kotlin.LazyKt.lazy(new PageFactory(22));
    }

    public final List getFields() {
        // The cast is unchecked against the factory's result, so a non-List value throws
        // ClassCastException on the first call.
        return (List) lazyFirst.getValue();
    }

    public final List getOptions() {
        return (List) lazySecond.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SettingsBuilder)) {
                return false;
            }
            return this.activity.equals(((SettingsBuilder) obj).activity);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.activity.hashCode();
    }

    @Override
    public final String toString() {
        // The activity is printed under the label "context".
        return "Builder(context=" + this.activity + ")";
    }
}
