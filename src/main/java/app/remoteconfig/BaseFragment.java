package app.remoteconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.prefs.AppPreferences;

/**
 * Base of the tab fragments: inflates the layout that getLayoutResId names into its data binding,
 * then runs setupViews and setupObservers once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    private B binding;
    private AppPreferences prefs;

    public abstract int getLayoutResId();

    public abstract void setupViews();

    public void setupObservers() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupObservers();
    }

    public B getBinding() {
        return binding;
    }

    /** True while the fragment is added to a live activity. */
    public boolean isFragmentAttached() {
        return isAdded() && getActivity() != null;
    }

    public AppPreferences getPrefs() {
        if (prefs == null) {
            prefs = new AppPreferences(requireContext().getApplicationContext());
        }
        return prefs;
    }
}
