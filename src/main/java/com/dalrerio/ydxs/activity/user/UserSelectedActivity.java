/*
 * Copies the chosen users from the intent into mData, lists their names in a RecyclerView, and
 * removes a row when its delete control is tapped. The submit button returns whatever remains in
 * mData, possibly an empty list, and closes the screen.
 */
package com.dalrerio.ydxs.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.UserChooseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Review of the chosen users (extra "data"). A user can be taken off; 确定 hands the list back
 * with result 200 under "data".
 */
public class UserSelectedActivity extends BaseActivity {
    /**
     * This screen's own copy of the passed list; removals change only this copy, and it is what 确定
     * returns.
     */
    private List<UserChooseBean> mData;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_user_selected;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("已选择人员");
        mData = new ArrayList<>();
        // A missing extra leaves the list empty instead of failing.
        List<UserChooseBean> data = (List<UserChooseBean>) getIntent().getSerializableExtra("data");
        if (data != null) {
            mData.addAll(data);
        }
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_selected, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is used, and rows are
                // read through itemView.
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(mData.get(position).getChnName());
                holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not taken from the bind call, because
                        // removals shift the rows below; NO_POSITION, as during a removal, makes
                        // the tap do nothing. Example: after row 0 is removed, the old row 2
                        // reports 1.
                        int index = holder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            mData.remove(index);
                            mAdapter.notifyItemRemoved(index);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        rvList.setAdapter(mAdapter);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            Intent intent = new Intent();
            // The ArrayList built in initView is Serializable, which this cast relies on.
            intent.putExtra("data", (Serializable) mData);
            setResult(200, intent);
            finish();
        }
    }
}
