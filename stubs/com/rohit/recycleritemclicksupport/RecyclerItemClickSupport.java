// Stand-in for the RecyclerItemClickSupport helper: reports clicks on a RecyclerView's item views with
// their adapter position.
package com.rohit.recycleritemclicksupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemClickSupport implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Every item view the list shows, now or later, reports its clicks to the listener. */
    public static RecyclerItemClickSupport addTo(RecyclerView view) {
        // Each call builds a new instance and adds one more attach listener, unlike the public
        // helper, which keeps one instance per RecyclerView in a view tag and hands that back.
        final RecyclerItemClickSupport support = new RecyclerItemClickSupport(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(support);
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setOnClickListener(support);
        }
        return support;
    }

    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(recyclerView, position, v);
        }
    }
}
