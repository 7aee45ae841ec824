/*
 * Holds a radio group, seven radio buttons and two text views passed in by the subclass, plus two
 * more text views found by id on the root, with no observable fields tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class RadioGroupBindingBase extends ViewDataBinding {

    /**
     * Found with findViewById after super, so it is null when the root's tree lacks that id; the
     * same holds for txtOk.
     */
    public final android.widget.TextView txtCancel;

    public final android.widget.TextView txtOk;
   public final TextView headerText;
   public final RadioGroup optionGroup;
   public final RadioButton optionOne;
   public final RadioButton optionTwo;
   public final TextView footerText;
   public final RadioButton optionThree;
   public final RadioButton optionFour;
   public final RadioButton optionFive;
   public final RadioButton optionSix;
   public final RadioButton optionSeven;

   /**
    * Parameters come in a different order from the field declarations: the seven buttons first,
    * then the group, then the header and footer text views, so a caller must follow this order and
    * not the fields'.
    */
   public RadioGroupBindingBase(Object bindingComponent, View root, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, RadioButton optionFive, RadioButton optionSix, RadioButton optionSeven, RadioGroup optionGroup, TextView headerText, TextView footerText) {
      super(bindingComponent, root, 0);
      this.txtCancel = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_cancel);
      this.txtOk = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_ok);
      this.optionOne = optionOne;
      this.optionTwo = optionTwo;
      this.optionThree = optionThree;
      this.optionFour = optionFour;
      this.optionFive = optionFive;
      this.optionSix = optionSix;
      this.optionSeven = optionSeven;
      this.optionGroup = optionGroup;
      this.headerText = headerText;
      this.footerText = footerText;
   }
}
