/*
 * Wraps another no-argument function, runs it on invoke and returns Unit. The stored kind picks a
 * switch branch, but every branch calls the wrapped function once; kind 1 also reads a static
 * field of RecordAudioFragment first.
 */
package app.remoteconfig;

import kotlin.Unit;

import app.recorder.main.RecordAudioFragment;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public ConditionalAction(int i, Function0 provider) {
        this.kind = i;
        this.action = provider;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 provider = this.action;
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 2 and any unknown value behave identically, so adding a new kind changes
        // nothing unless a new case is written.
        switch (i) {
            case 0:
                provider.invoke();
                return unit;
            case 1:
                int i2 = RecordAudioFragment.defaultCode;
                provider.invoke();
                return unit;
            case 2:
                provider.invoke();
                return unit;
            default:
                provider.invoke();
                return unit;
        }
    }
}
