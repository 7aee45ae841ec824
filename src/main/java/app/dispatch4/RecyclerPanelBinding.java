package app.dispatch4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * View binding that R8 merged from two layouts: the video pickers' folder row (item_folder_gallery,
 * made by inflate: thumbnail, name and count) and the trim screen's included timeline panel (two
 * buttons and a list, made by TrimScreenBinding).
 */
public final class RecyclerPanelBinding implements ViewBinding {
    public final View root;

    // The folder row.
    public View thumbnailView;
    public View nameView;
    public View countView;

    // The trim screen's timeline panel.
    public AppCompatImageButton firstButton;
    public AppCompatImageButton secondButton;
    public RecyclerView recyclerView;

    private RecyclerPanelBinding(View root) {
        this.root = root;
    }

    public RecyclerPanelBinding(ConstraintLayout root, AppCompatImageButton firstButton,
                                AppCompatImageButton secondButton, RecyclerView recyclerView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates a folder row for [parent] without attaching it; the list attaches it. */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_folder_gallery, parent, false);
        RecyclerPanelBinding binding = new RecyclerPanelBinding(view);
        binding.thumbnailView = ViewBindings.findChildViewById(view, R.id.folder_thumbnail);
        binding.nameView = ViewBindings.findChildViewById(view, R.id.folder_name);
        binding.countView = ViewBindings.findChildViewById(view, R.id.folder_count);
        return binding;
    }
}
