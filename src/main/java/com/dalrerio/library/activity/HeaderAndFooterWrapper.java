/*
 * Presents a RecyclerView as ready-made header holders, then the inner adapter's rows, then
 * ready-made footer holders. Positions are mapped by subtracting the header count, and
 * onCreateViewHolder turns a header or footer type back into its stored holder. Only inner rows
 * reach the inner adapter's onBindViewHolder; headers and footers keep whatever content their
 * creator gave them.
 */
package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header holders before and footer holders after its rows. Each
 * header/footer gets its own view type, far from the inner adapter's types.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type 100000+i and footer j gets 200000+j. The inner adapter's own types must
     * stay outside these ranges, or they could be routed to a stored holder.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    /**
     * The order of adding is the order of display; each stored holder is handed out as-is, so each
     * one appears once.
     */
    private List<RecyclerView.ViewHolder> mHeaders = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mFooters = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.mInnerAdapter = adapter;
    }

    public void addHeaderView(RecyclerView.ViewHolder holder) {
        mHeaders.add(holder);
    }

    public void addFooterView(RecyclerView.ViewHolder holder) {
        mFooters.add(holder);
    }

    public <T extends RecyclerView.ViewHolder> T tryGetHeader(Class<T> clazz) {
        return find(mHeaders, clazz);
    }

    public <T extends RecyclerView.ViewHolder> T tryGetFooter(Class<T> clazz) {
        return find(mFooters, clazz);
    }

    /**
     * The class must match exactly, so subclasses do not count; the first match is returned, or
     * null when none matches.
     */
    private <T extends RecyclerView.ViewHolder> T find(List<RecyclerView.ViewHolder> holders, Class<T> clazz) {
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder.getClass() == clazz) return clazz.cast(holder);
        }
        return null;
    }

    private int getInnerCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers, 5 rows and 1 footer, positions 0 and 1 give 100000 and
        // 100001, positions 2 to 6 map to inner rows 0 to 4, and position 7 gives inner 5, which
        // is at least 5, so 200000.
        if (position < mHeaders.size()) return TYPE_HEADER + position;
        int inner = position - mHeaders.size();
        if (inner >= getInnerCount()) return TYPE_FOOTER + inner - getInnerCount();
        return mInnerAdapter.getItemViewType(inner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The size checks send any type that does not name a stored holder on to the inner
        // adapter.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFooters.size()) return mFooters.get(viewType - TYPE_FOOTER);
        if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaders.size()) return mHeaders.get(viewType - TYPE_HEADER);
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaders.size();
        // Header and footer positions fall outside this range and are never bound here.
        if (inner >= 0 && inner < getInnerCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        }
    }

    @Override
    public int getItemCount() {
        // The total counts headers first, then inner rows, then footers.
        return mHeaders.size() + getInnerCount() + mFooters.size();
    }
}
