package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * View binding that R8 merged from two layouts: the tool picker's video row (item_card, made by
 * inflate) and the trim screen's included card (a group, an image, a seek bar, a switch and six
 * texts, made by TrimScreenBinding).
 */
public final class ItemCardBinding implements ViewBinding {
    private final View rootView;

    // The video row.
    public View card;
    public View divider;
    public View thumbnail;
    public ImageView image;
    public TextView label;
    public TextView subtitle;
    public TextView value;
    public TextView duration;
    public TextView counter;
    public View check;

    // The trim screen's card.
    public Group group;
    public AppCompatImageView imageView;
    public AppCompatSeekBar seekBar;
    public SwitchCompat switchCompat;
    public AppCompatTextView[] texts;

    private ItemCardBinding(View rootView) {
        this.rootView = rootView;
    }

    public ItemCardBinding(ConstraintLayout rootView, Group group, AppCompatImageView imageView,
                           ConstraintLayout root, AppCompatSeekBar seekBar, SwitchCompat switchCompat,
                           AppCompatTextView firstText, AppCompatTextView secondText,
                           AppCompatTextView thirdText, AppCompatTextView fourthText,
                           AppCompatTextView fifthText, AppCompatTextView sixthText) {
        this.rootView = rootView;
        this.group = group;
        this.imageView = imageView;
        this.seekBar = seekBar;
        this.switchCompat = switchCompat;
        this.texts = new AppCompatTextView[]{firstText, secondText, thirdText, fourthText, fifthText, sixthText};
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardBinding bind(View root) {
        ItemCardBinding binding = new ItemCardBinding(root);
        binding.card = ViewBindings.findChildViewById(root, R.id.item_card_card);
        binding.divider = ViewBindings.findChildViewById(root, R.id.item_card_divider);
        binding.thumbnail = ViewBindings.findChildViewById(root, R.id.item_card_thumbnail);
        binding.image = ViewBindings.findChildViewById(root, R.id.item_card_image);
        binding.label = ViewBindings.findChildViewById(root, R.id.item_card_label);
        binding.subtitle = ViewBindings.findChildViewById(root, R.id.item_card_subtitle);
        binding.value = ViewBindings.findChildViewById(root, R.id.item_card_value);
        binding.duration = ViewBindings.findChildViewById(root, R.id.item_card_duration);
        binding.counter = ViewBindings.findChildViewById(root, R.id.item_card_counter);
        binding.check = ViewBindings.findChildViewById(root, R.id.item_card_check);
        return binding;
    }

    // The quick editor's names for the trim screen's card: the card itself, its seek bar and the
    // first text, whose width the editor caps.
    public View getLayoutEnHence() {
        return rootView;
    }

    public View getLayoutParent() {
        return rootView;
    }

    public AppCompatSeekBar getSecondaryText() {
        return seekBar;
    }

    public AppCompatTextView getRootView() {
        return texts == null ? null : texts[0];
    }

    /** The enhance switch, under the name the quick editor reads it by. */
    public SwitchCompat getSwitchEnhance() {
        return switchCompat;
    }

    /** The card's free-trial label: the fourth text (id 2131363743, named right after txt_device_no_music). */
    public AppCompatTextView getTxtFreeTrail() {
        return texts == null ? null : texts[3];
    }
}
