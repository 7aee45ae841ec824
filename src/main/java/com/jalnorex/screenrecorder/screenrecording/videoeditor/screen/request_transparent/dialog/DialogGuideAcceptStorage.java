/*
 * Dialog subclass whose deny text is looked up by DialogGuideAcceptStorage_ViewBinding.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.app.Dialog;

public class DialogGuideAcceptStorage extends Dialog {

    protected DialogGuideAcceptStorage() {
        super(null);
    }

}
