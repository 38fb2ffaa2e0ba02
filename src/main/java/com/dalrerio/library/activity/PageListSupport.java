package com.dalrerio.library.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrerio.library.commons.TypeUtils;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

/**
 * What a list screen needs to load and show its rows: the data url and type, the row layout, the
 * binding of one row. THolder is built reflectively with (parent, view), so it is an inner class
 * of the screen with a public (View) constructor.
 */
public abstract class PageListSupport<TBean, THolder extends RecyclerView.ViewHolder> {

    private Type mHolderType;

    public PageListSupport() {
        // Index 1 is THolder; index 0 would be TBean.
        this.mHolderType = TypeUtils.getArgumentType(getClass(), 1);
    }

    public abstract String getDataUrl();

    /**
     * List<TBean> for plain lists, PageBean<TBean> for paged ones.
     */
    public abstract Type getDataType();

    public abstract int getListViewId();

    public abstract void onBindViewHolder(THolder holder, TBean bean, int position);

    public void addExtraParams(HttpParams params) {
    }

    public int getViewType(int position) {
        return 0;
    }

    public void onDataLoaded(List<TBean> data) {
    }

    public RecyclerView.ViewHolder generateViewHolder(Context context, Object parent, ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(context).inflate(getListViewId(), parentView, false);
        RecyclerView.ViewHolder holder = null;
        try {
            // The holder's first public constructor must accept (parent, view) in that order.
            Constructor<?> constructor = ((Class<?>) mHolderType).getConstructors()[0];
            constructor.setAccessible(true);
            holder = (THolder) constructor.newInstance(parent, view);
            ButterKnife.bind(holder, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }
}
