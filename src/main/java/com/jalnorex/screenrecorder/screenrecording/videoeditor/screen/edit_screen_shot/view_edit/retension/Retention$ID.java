/*
 * Declares three int constants, 1, 2 and 3, on an annotation that is kept only in source code.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.retension;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface Retention$ID {
    int IMG_SRC = 0x0001;
    int BRUSH_SRC = 0x0002;
    int STICKER = 0x0003;
}
