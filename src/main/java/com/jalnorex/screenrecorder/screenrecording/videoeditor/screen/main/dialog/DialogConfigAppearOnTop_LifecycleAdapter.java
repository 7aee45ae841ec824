/*
 * Forwards lifecycle events to a DialogConfigAppearOnTop. a returns at once for the on-any pass.
 * For ON_RESUME it calls the dialog's onResume when no logger is passed or logger.a accepts the
 * name and count. Other events are ignored.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import b.r.d_2;
import b.r.f_2;
import b.r.j_2;
import b.r.p;

public class DialogConfigAppearOnTop_LifecycleAdapter implements d_2 {
    public final DialogConfigAppearOnTop target;

    public DialogConfigAppearOnTop_LifecycleAdapter(DialogConfigAppearOnTop target) {
        this.target = target;
    }

    @Override
    public void a(j_2 owner, f_2.a_2 event, boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a_2.ON_RESUME) {
            if (!hasLogger || logger.a("onResume", 1)) {
                target.onResume();
            }
            return;
        }
    }
}
