package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

/**
 * Keeps the dialog and passes each click to its onClick, which handles OK and cancel by view id.
 */
public final class OkClickListener extends k3.b_2 {
        public final DialogDeleteImageFloating floating;

        public OkClickListener(DialogDeleteImageFloating floating) {
            this.floating = floating;
        }

        @Override
        public final void a(View view) {
            floating.onClick(view);
        }
    }
