package callback;

import android.view.View;

/** A view's click listener in a data binding: hands the click on to the binding with its number. */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int id;

    public ClickListener(ClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(id);
    }
}
