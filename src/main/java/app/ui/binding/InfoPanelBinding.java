/*
 * Abstract data binding that keeps typed references to nineteen views of an information panel.
 * They are five info text lines, five image views each with its own LinearLayoutCompat, and text
 * views for beta_peko, a release date, shot and a title. The constructor copies each view it is
 * given into a public final field, and subclasses supply the views. No variables or observable
 * fields are declared, so the superclass is told to track none.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class InfoPanelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView infoTextOne;
    @NonNull
    public final AppCompatTextView infoTextTwo;
    @NonNull
    public final AppCompatTextView infoTextThree;
    @NonNull
    public final AppCompatTextView infoTextFour;
    @NonNull
    public final AppCompatTextView infoTextFive;
    @NonNull
    public final AppCompatTextView beta_peko;
    @NonNull
    public final AppCompatImageView pekoOne;
    @NonNull
    public final AppCompatImageView pekoTwo;
    @NonNull
    public final AppCompatImageView pekoThree;
    @NonNull
    public final AppCompatImageView pekoFour;
    @NonNull
    public final AppCompatImageView pekoFive;
    @NonNull
    public final LinearLayoutCompat pekoOneLayout;
    @NonNull
    public final LinearLayoutCompat pekoTwoLayout;
    @NonNull
    public final LinearLayoutCompat pekoThreeLayout;
    @NonNull
    public final LinearLayoutCompat pekoFourLayout;
    @NonNull
    public final LinearLayoutCompat pekoFiveLayout;
    @NonNull
    public final AppCompatTextView releaseDateText;
    @NonNull
    public final AppCompatTextView shot;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Parameter order differs from field order: infoTextFour and infoTextFive come after
     * pekoFourLayout, and pekoFiveLayout comes last. Because many neighbouring parameters share a
     * type, swapping two of them, such as infoTextFour and infoTextFive, still compiles but puts
     * each view in the other's field.
     */
    public InfoPanelBinding(
            @Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull AppCompatTextView beta_peko,
            @NonNull AppCompatTextView infoTextOne,
            @NonNull AppCompatTextView infoTextTwo,
            @NonNull AppCompatTextView infoTextThree,
            @NonNull AppCompatImageView pekoOne,
            @NonNull AppCompatImageView pekoTwo,
            @NonNull AppCompatImageView pekoThree,
            @NonNull AppCompatImageView pekoFour,
            @NonNull AppCompatImageView pekoFive,
            @NonNull LinearLayoutCompat pekoOneLayout,
            @NonNull LinearLayoutCompat pekoTwoLayout,
            @NonNull LinearLayoutCompat pekoThreeLayout,
            @NonNull LinearLayoutCompat pekoFourLayout,
            @NonNull AppCompatTextView infoTextFour,
            @NonNull AppCompatTextView infoTextFive,
            @NonNull AppCompatTextView releaseDateText,
            @NonNull AppCompatTextView shot,
            @NonNull AppCompatTextView title,
            @NonNull LinearLayoutCompat pekoFiveLayout) {
        // The 0 is the number of observable local fields; with none, the library has nothing to
        // watch for changes on this binding.
        super(bindingComponent, rootView, 0);
        this.beta_peko = beta_peko;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.pekoOne = pekoOne;
        this.pekoTwo = pekoTwo;
        this.pekoThree = pekoThree;
        this.pekoFour = pekoFour;
        this.pekoFive = pekoFive;
        this.pekoOneLayout = pekoOneLayout;
        this.pekoTwoLayout = pekoTwoLayout;
        this.pekoThreeLayout = pekoThreeLayout;
        this.pekoFourLayout = pekoFourLayout;
        this.infoTextFour = infoTextFour;
        this.infoTextFive = infoTextFive;
        this.releaseDateText = releaseDateText;
        this.shot = shot;
        this.title = title;
        this.pekoFiveLayout = pekoFiveLayout;
    }
}
