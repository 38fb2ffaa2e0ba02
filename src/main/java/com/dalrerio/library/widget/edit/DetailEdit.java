/*
 * Shows a trimmed text value above an embedded list whose rows come entirely from a pluggable
 * IDetailSupport. The view's own RecyclerView adapter forwards creation, binding and counting to
 * that support. setSupport hands the adapter back so the support can refresh the list itself.
 * DetailSupport implements the support for a typed entity list: it builds holders reflectively
 * from its holder type argument and inflates each row from getListViewId. setSupport must run
 * before the list asks for rows and before DetailSupport.setDetails, which relies on the adapter
 * received there.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TypeUtils;
import com.dalrerio.library.widget.MeasureRecycleView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.List;

public class DetailEdit extends BaseEdit {

    private TextView mTvText;

    private MeasureRecycleView mMrvList;

    private IDetailSupport mSupport;

    public DetailEdit(Context context) {
        super(context);
    }

    public DetailEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_detail;
    }

    /**
     * Also looks up mTvTitle in this layout after the base setup. The anonymous adapter reads
     * mSupport on every callback, so it uses whichever support is set at that moment.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvText = (TextView) view.findViewById(R.id.tv_text);
        mMrvList = (MeasureRecycleView) view.findViewById(R.id.mrv_list);
        mMrvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMrvList.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The activity is passed both as the inflation context and as the parent object
                // handed to the holder constructor.
                return mSupport.generateViewHolder(getActivity(), getActivity(), parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                mSupport.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return mSupport.getItemCount();
            }
        });
    }

    /**
     * 通知刷新
     */
    public void notifyChanged() {
        mMrvList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置Support
     */
    public DetailEdit setSupport(IDetailSupport support) {
        // Stores the support and gives it the adapter created in init, so a DetailSupport can
        // notify the list from setDetails; DetailSupport.setAdapter also refreshes at once.
        mSupport = support;
        mSupport.setAdapter(mMrvList.getAdapter());
        return this;
    }

    /**
     * 获取Support
     */
    public IDetailSupport getSupport() {
        return mSupport;
    }

    @Override
    public String getDisplayValue() {
        // Both getters return the shown text trimmed, so spaces around a value set through
        // setValue are not returned.
        return mTvText.getText().toString().trim();
    }

    @Override
    public String getValue() {
        return mTvText.getText().toString().trim();
    }

    @Override
    public BaseEdit setValue(String value) {
        // Null and the literal text "null" are both shown as empty, so either reads back as "".
        if (StringUtils.isEqual(value, "null") || value == null) {
            value = "";
        }

        mTvText.setText(value);
        return this;
    }

    /**
     * Contract the list adapter delegates to; DetailEdit.setSupport calls setAdapter before any
     * rows are requested.
     */
    public interface IDetailSupport {

        void setAdapter(RecyclerView.Adapter adapter);

        RecyclerView.ViewHolder generateViewHolder(Context context, Object parent, ViewGroup parentView);

        void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

        int getItemCount();

    }

    public static abstract class DetailSupport<TEntity, THolder extends RecyclerView.ViewHolder>
            implements IDetailSupport {

        private Type mHolderType;

        private RecyclerView.Adapter mAdapter;

        private List<TEntity> mDetails;

        public DetailSupport() {
            // The type found at argument index 1 is cast to Class in generateViewHolder and
            // instantiated as the holder, so a subclass must name a concrete THolder.
            this.mHolderType = TypeUtils.getArgumentType(getClass(), 1);
        }

        public List<TEntity> getDetails() {
            return mDetails;
        }

        public abstract int getListViewId();

        /**
         * Keeps the given list reference and redraws; mAdapter must already have been set through
         * DetailEdit.setSupport for this call to work.
         */
        public DetailSupport<TEntity, THolder> setDetails(List<TEntity> details) {
            mDetails = details;
            mAdapter.notifyDataSetChanged();
            return this;
        }

        @Override
        public void setAdapter(RecyclerView.Adapter adapter) {
            this.mAdapter = adapter;
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder generateViewHolder(Context context, Object parent, ViewGroup parentView) {
            View view = LayoutInflater.from(context).inflate(getListViewId(), parentView, false);
            RecyclerView.ViewHolder holder = null;
            try {
                // Takes the first public constructor and calls it with (parent, view), so the
                // holder class needs a public constructor taking those two arguments.
                Constructor constructor = ((Class) mHolderType).getConstructors()[0];
                constructor.setAccessible(true);
                holder = (THolder) constructor.newInstance(parent, view);
                // Binds the holder's annotated view fields to views in the newly inflated row.
                ButterKnife.bind(holder, view);
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e);
            } catch (Exception e) {
                // Every reflection or binding failure is rethrown unchecked, so a misconfigured
                // holder fails when the first row is created.
                throw new IllegalStateException(e);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((THolder) holder, getDetails().get(position), position);
        }

        public abstract void onBindViewHolder(THolder holder, TEntity entity, int position);

        @Override
        public int getItemCount() {
            // A null detail list counts as empty, so the list shows nothing until setDetails is
            // called.
            return getDetails() == null ? 0 : getDetails().size();
        }
    }

}
