/*
 * Hands a click on the delete dialog's cancel view to DialogDeleteImageFloating.onClick, after
 * ButterKnife's debouncing base class has accepted the click.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

public final class CancelClickListener extends butterknife.internal.DebouncingOnClickListener {
        public final DialogDeleteImageFloating floating;

        public CancelClickListener(DialogDeleteImageFloating floating) {
            this.floating = floating;
        }

        @Override
        public final void doClick(View view) {
            floating.onClick(view);
        }
    }
