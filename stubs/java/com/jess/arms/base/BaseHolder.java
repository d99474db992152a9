// Stand-in for the MVP framework com.jess.arms: a RecyclerView row bound with ButterKnife that reports clicks to its adapter.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    private OnViewClickListener onViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(v, getAdapterPosition());
            }
        });
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** Called when the row is recycled. */
    protected void onRelease() {
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
