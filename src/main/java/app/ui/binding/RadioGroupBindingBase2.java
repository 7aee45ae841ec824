/*
 * Holds a radio group, its three buttons and two text views passed in by the subclass. It also
 * holds two more text views that it looks up by id on the root during construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBindingBase2 extends ViewDataBinding {

    public final android.widget.TextView txtCancel;

    public final android.widget.TextView txtOk;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public RadioGroupBindingBase2(@Nullable DataBindingComponent component, @NonNull View rootView, @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio, @NonNull RadioGroup radioGroup, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        // The local field count of 0 means no observable fields are registered with
        // ViewDataBinding.
        super(component, rootView, 0);
        // The lookup runs after super, on the same root the subclass passes in.
        this.txtCancel = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_cancel);
        this.txtOk = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_ok);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
