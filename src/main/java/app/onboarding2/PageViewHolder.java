/*
 * View holder that keeps an optional ViewBinding next to the view given to BaseViewHolder.
 */
package app.onboarding2;

import app.holder.BaseViewHolder;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class PageViewHolder extends BaseViewHolder {
    public ViewBinding binding;

    public PageViewHolder(View view) {
        super(view);
    }
}
