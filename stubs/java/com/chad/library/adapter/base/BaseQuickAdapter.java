/*
 * Unlike the library's 2.x adapter, this stub has no header, footer or load-more rows, so counts
 * and positions cover data rows only.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (2.x), not the library: only the
 * members this app calls. One row layout per item; with no items the empty view fills one row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int EMPTY_VIEW = 0x555;
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(@NonNull K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            return (K) new BaseViewHolder(mEmptyLayout);
        }
        // The library creates the K subclass by reflection; this stub always makes a plain
        // BaseViewHolder and casts it to K.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) convert(holder, mData.get(position));
    }
}
