/*
 * Debounced OK-click handler shared by two popups, and each constructor sets exactly one target.
 * Built for DialogDeleteImageFloating, it passes the clicked view to that dialog's onClick. Built
 * for PopUpNotEnoughMemoryView, it calls that popup's onClick, which takes no arguments.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

public final class OkClickListener extends butterknife.internal.DebouncingOnClickListener {
        public final DialogDeleteImageFloating floating;

        /** The low-storage popup's OK, which its binding hands here too. */
        public final PopUpNotEnoughMemoryView popup;

        public OkClickListener(DialogDeleteImageFloating floating) {
            this.floating = floating;
            this.popup = null;
        }

        public OkClickListener(PopUpNotEnoughMemoryView popup) {
            this.floating = null;
            this.popup = popup;
        }

        @Override
        public final void doClick(View view) {
            // The popup target is checked first, and the clicked view is not passed to it.
            if (popup != null) {
                popup.onClick();
                return;
            }
            floating.onClick(view);
        }
    }
