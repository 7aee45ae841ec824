/*
 * A coroutine body that adds one to one of two integer counters in SaveActivity's prefs, choosing
 * the counter by the "PREFS_FIRST_OPEN_All_APP" flag. It has no suspension point, so invokeSuspend
 * runs to the end and returns Unit. create builds a fresh instance around the same activity for
 * each start.
 */
package app.save.actions;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FirstOpenCounterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveActivity activity;

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        return new FirstOpenCounterCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a new instance and runs it with Unit as the starting result, and it returns
        // Unit whatever invokeSuspend returns.
        FirstOpenCounterCoroutine frg_firstOpenActions = (FirstOpenCounterCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        frg_firstOpenActions.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, it is thrown here, before any prefs are touched.
        kotlin.ResultKt.throwOnFailure(result);
        SaveActivity saveActivity = this.activity;
        // A true flag updates the "sec1" counter and a false one updates "sec2". For example, a
        // stored 2 becomes 3.
        if (saveActivity.getPrefs().getBoolean("PREFS_FIRST_OPEN_All_APP")) {
            int count = saveActivity.getPrefs().getInt("time_current_show_pw_render_sec1") + 1;
            // putInt takes the value first and the key second.
            saveActivity.getPrefs().putInt(count, "time_current_show_pw_render_sec1");
        } else {
            int count2 = saveActivity.getPrefs().getInt("time_current_show_pw_render_sec2") + 1;
            saveActivity.getPrefs().putInt(count2, "time_current_show_pw_render_sec2");
        }
        return kotlin.Unit.INSTANCE;
    }

    public FirstOpenCounterCoroutine(SaveActivity saveActivity, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, continuation);
        this.activity = saveActivity;
    }
}
