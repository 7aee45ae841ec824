/*
 * Holds twenty views of a card list layout plus its root view, each set once by the constructor
 * and never changed. Nothing here inflates or searches the layout, so whoever builds it must
 * supply every view; getRoot returns the root view that was passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for a card list layout that implements ViewBinding. It does no lookups, so the caller must
 * find every view and pass it in.
 */
public final class CardListBinding implements ViewBinding {

    /**
     * Returned by getRoot as the binding's top view.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayoutCompat headerRow;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final CardView thirdCard;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final LinearLayoutCompat firstRow;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final LinearLayoutCompat secondRow;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final LinearLayoutCompat thirdRow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView fifthLabel;

    @NonNull
    public final AppCompatTextView sixthLabel;

    @NonNull
    public final AppCompatTextView seventhLabel;

    @NonNull
    public final AppCompatTextView eighthLabel;

    @NonNull
    public final View footerDivider;

    /**
     * Arguments are matched by position only. The three CardViews, the four LinearLayoutCompat
     * rows and the nine text views share types, so passing two of them in the wrong order compiles
     * and runs but puts views in the wrong fields.
     */
    public CardListBinding(
            @NonNull View rootView,
            @NonNull LinearLayoutCompat headerRow,
            @NonNull AppCompatTextView titleText,
            @NonNull CardView firstCard,
            @NonNull CardView secondCard,
            @NonNull CardView thirdCard,
            @NonNull AppCompatImageView firstIcon,
            @NonNull View divider,
            @NonNull AppCompatTextView firstLabel,
            @NonNull LinearLayoutCompat firstRow,
            @NonNull AppCompatTextView secondLabel,
            @NonNull LinearLayoutCompat secondRow,
            @NonNull AppCompatTextView thirdLabel,
            @NonNull AppCompatTextView fourthLabel,
            @NonNull LinearLayoutCompat thirdRow,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView fifthLabel,
            @NonNull AppCompatTextView sixthLabel,
            @NonNull AppCompatTextView seventhLabel,
            @NonNull AppCompatTextView eighthLabel,
            @NonNull View footerDivider
    ) {

        // @NonNull is only an annotation: a null argument is stored as given and fails later, when
        // the field is used.
        this.rootView = rootView;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstIcon = firstIcon;
        this.divider = divider;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.thirdRow = thirdRow;
        this.progressBar = progressBar;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.footerDivider = footerDivider;
    }


    /**
     * Meets the ViewBinding contract by returning the stored root view unchanged.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
