/*
 * Keeps final references to a large screen layout's views, which a subclass constructor hands over
 * all at once. It also adds getters that look up a few more views by id each time they are called.
 * The fields are set once and never reassigned. The getters search the tree under getRoot() on
 * every call and return what findViewById yields, which is null when no view in the tree has that
 * id. A caller that uses one of these views often should keep the result rather than search again.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractScreenBinding extends ViewDataBinding {
    public final View headerView;
    public final LottieAnimationView animationView;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final LinearLayoutCompat row1;
    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row3;
    public final LinearLayoutCompat row4;
    public final View spacer;
    public final AppCompatImageView arrowIcon;
    public final View separator1;
    public final View separator2;
    public final View separator3;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    /**
     * This field is filled from the constructor parameter optionsGroup, so the field and the
     * parameter use different names for the same Group.
     */
    public final Group groupTimeVideo;
    public final LinearLayoutCompat optionsRow;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    public final FrameLayout contentFrame;
    public final AppCompatImageView badgeIcon;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final LinearLayout section3;
    public final LinearLayout section4;
    public final LinearLayout section5;
    public final AppCompatTextView valueText;
    public final AppCompatImageView toggleIcon1;
    public final AppCompatImageView toggleIcon2;
    public final Switch switch1;
    public final Switch switch2;
    public final CardView infoCard;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final AppCompatTextView text6;
    public final AppCompatTextView text7;
    public final AppCompatTextView text8;
    public final LinearLayoutCompat footerRow;

    /**
     * The parameters come in one fixed order, and most are copied into the field of the same name.
     * Long runs of neighbours share a type, such as label1 to label5, icon1 to icon9, section1 to
     * section5 and text1 to text8. A subclass that passes two of them the wrong way round still
     * compiles but binds the wrong view.
     */
    public AbstractScreenBinding(
            Object bindingComponent,
            View view,
            View headerView,
            LottieAnimationView animationView,
            View divider1,
            View divider2,
            View divider3,
            LinearLayoutCompat row1,
            LinearLayoutCompat row2,
            LinearLayoutCompat row3,
            LinearLayoutCompat row4,
            View spacer,
            AppCompatImageView arrowIcon,
            View separator1,
            View separator2,
            View separator3,
            AppCompatTextView label1,
            AppCompatTextView label2,
            AppCompatTextView label3,
            AppCompatTextView label4,
            AppCompatTextView label5,
            Group optionsGroup,
            LinearLayoutCompat optionsRow,
            AppCompatImageView icon1,
            AppCompatImageView icon2,
            AppCompatImageView icon3,
            AppCompatImageView icon4,
            AppCompatImageView icon5,
            AppCompatImageView icon6,
            AppCompatImageView icon7,
            AppCompatImageView icon8,
            AppCompatImageView icon9,
            FrameLayout contentFrame,
            AppCompatImageView badgeIcon,
            ConstraintLayout mainLayout,
            ConstraintLayout bottomLayout,
            LinearLayout section1,
            LinearLayout section2,
            LinearLayout section3,
            LinearLayout section4,
            LinearLayout section5,
            AppCompatTextView valueText,
            AppCompatImageView toggleIcon1,
            AppCompatImageView toggleIcon2,
            Switch switch1,
            Switch switch2,
            CardView infoCard,
            AppCompatTextView text1,
            AppCompatTextView text2,
            AppCompatTextView text3,
            AppCompatTextView text4,
            AppCompatTextView text5,
            AppCompatTextView text6,
            AppCompatTextView text7,
            AppCompatTextView text8,
            LinearLayoutCompat footerRow) {
        // The count of observable local fields is 0, so the base class sets up no listeners for
        // local observables.
        super(bindingComponent, view, 0);
        this.headerView = headerView;
        this.animationView = animationView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.spacer = spacer;
        this.arrowIcon = arrowIcon;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.groupTimeVideo = optionsGroup;
        this.optionsRow = optionsRow;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.contentFrame = contentFrame;
        this.badgeIcon = badgeIcon;
        this.mainLayout = mainLayout;
        this.bottomLayout = bottomLayout;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.valueText = valueText;
        this.toggleIcon1 = toggleIcon1;
        this.toggleIcon2 = toggleIcon2;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.infoCard = infoCard;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.footerRow = footerRow;
    }

    // The record tab's views that its fragment looks up by name (layout fragment_home).
    public AppCompatImageView getImgStart() {
        // The return type is AppCompatImageView, so findViewById's generic result is cast on
        // return. If a view of another class carries this id, the call throws ClassCastException
        // here, not later in the caller.
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.img_start);
    }

    /**
     * This getter returns a plain View, so no cast can fail. Callers that need the concrete type
     * must cast it themselves.
     */
    public View getSounding() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.sounding);
    }

    /**
     * This is the same full-tree lookup as getSounding, for a different id. It returns null when
     * the current layout has no such view.
     */
    public View getSoundingSecond() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.sounding_second);
    }

    /**
     * Each call searches the view tree again. Nothing is cached between calls.
     */
    public View getBgChooseAudio() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.bg_choose_audio);
    }

    /**
     * This returns null if the layout currently under the root does not contain the id.
     */
    public View getLayoutExpendAudio() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_expend_audio);
    }

    /**
     * The result is typed as View, even if the layout places a constraint-layout Group or another
     * container under this id.
     */
    public View getGroupThumbnail() {
        return getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.group_thumbnail);
    }
}
