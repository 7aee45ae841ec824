/*
 * Abstract data binding that stores a RadioGroup, four radio buttons and two labels handed in by
 * the subclass, and looks up the cancel and OK text views by id itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding3 extends ViewDataBinding {

    public final android.widget.TextView txtCancel;

    public final android.widget.TextView txtOk;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    @NonNull
    public final RadioButton fourthRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * The four radio buttons go, in argument order, to firstRadio through fourthRadio; a swap
     * compiles and changes which button each field refers to.
     */
    public RadioGroupBinding3(Object d, View root, RadioButton radio42mm, RadioButton radio46mm, RadioButton radio50mm, RadioButton radio54mm, RadioGroup rgParentGroup, TextView tvLabelConnectedSmartWatch, TextView tvLabelOpenByWatch) {
        super(d, root, 0);
        this.txtCancel = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_cancel);
        this.txtOk = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_ok);
        this.firstRadio = radio42mm;
        this.secondRadio = radio46mm;
        this.thirdRadio = radio50mm;
        this.fourthRadio = radio54mm;
        this.radioGroup = rgParentGroup;
        this.firstLabel = tvLabelConnectedSmartWatch;
        this.secondLabel = tvLabelOpenByWatch;
    }
}
