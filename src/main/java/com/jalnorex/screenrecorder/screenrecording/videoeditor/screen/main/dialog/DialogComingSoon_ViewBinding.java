/*
 * Wires a DialogComingSoon to its inflated layout. It stores the image view on the dialog and
 * sends taps on the two answer views to the dialog's onClick, which tells them apart by id. The
 * answer views are kept in fields so that unbind can detach their listeners and drop the
 * references.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class DialogComingSoon_ViewBinding implements Unbinder {
    public DialogComingSoon target;
    public View notReallyView;
    public View loveItView;

    public DialogComingSoon_ViewBinding(DialogComingSoon target, View source) {
        this.target = target;
        target.imgComingSoon = Utils.findRequiredViewAsType(source, R.id.img_coming_soon, "field 'imgComingSoon'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.txt_not_really, "method 'onClick'");
        notReallyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_love_it, "method 'onClick'");
        loveItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind leaves both view fields null, so it should run only once, after construction; a
        // second call would dereference null.
        notReallyView.setOnClickListener(null);
        notReallyView = null;
        loveItView.setOnClickListener(null);
        loveItView = null;
    }
}
