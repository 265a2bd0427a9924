package unnamed;

import android.view.View;

/** A binding's click listener: forwards each click with the id of its source to the binding. */
public final class ClickDispatcher implements View.OnClickListener {

    private final Listener mListener;
    private final int mSourceId;

    public ClickDispatcher(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View v);
    }
}
