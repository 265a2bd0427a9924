package com.garrilix.qws.generated.callback;

import android.view.View;

/** A binding's click listener: forwards each click with the id of its source to the binding. */
public final class OnClickListener implements View.OnClickListener {

    private final Listener mListener;
    /**
     * Lets one binding use a single listener type for many views and still tell them apart.
     */
    private final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        // The binding gets the source id with every click, so it can tell which view was clicked.
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View v);
    }
}
