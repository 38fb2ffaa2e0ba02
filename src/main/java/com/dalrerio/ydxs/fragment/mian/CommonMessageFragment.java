/*
 * Shows a paged message list with keyword search, read or unread marks and tap-to-open. initView
 * wires a search popup whose text is passed to screen, and installs a PageListSupport that names
 * the data type, URL, query parameters and row layout. Tapping a row first asks the server to mark
 * an unread message read, then opens it through CommonMessageHelper. A successful read call flips
 * the bean's flag, posts a ReadNoticeEvent and redraws the list.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.common.CommonMessageHelper;
import com.dalrerio.ydxs.entity.common.CommonMessageBean;
import com.dalrerio.ydxs.event.ReadNoticeEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class CommonMessageFragment extends BasePageListFragment<CommonMessageBean,
        CommonMessageFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);

        showSearchPopupWindow(new BaseActivity.OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String type, String text) {
                // Only the search text is used; the type argument from the popup is ignored.
                screen(text);
            }
        });
        setSearchHint("请输入消息关键字");

        setSupport(new PageListSupport<CommonMessageBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<CommonMessageBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.CommonMessageGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final CommonMessageBean bean, int position) {
                holder.tvTitle.setText(bean.getTitle());
                holder.tvContent.setText(bean.getContent());
                holder.tvTime.setText("接收时间：" + TimeUtil.dateMinuteFormat(bean.getCreateDate()));
                // Both branches set the text and the color, because recycled rows keep the last
                // values they were given.
                if (bean.isRead()) {
                    holder.tvRead.setText("已读");
                    holder.tvRead.setTextColor(getActivity().getResources().getColor(R.color.color_read));

                } else {
                    holder.tvRead.setText("未读");
                    holder.tvRead.setTextColor(getActivity().getResources().getColor(R.color.color_notread));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // openRecord runs right after the read request is issued, not in its
                        // callback, so the message opens even when marking it read fails.
                        readMessage(bean);
                        CommonMessageHelper.openRecord(getActivity(), bean);


                    }
                });


            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // dataType is fixed to MessageList. Keywords and filters come from state held by
                // the base class.
                params.put("dataType", "MessageList");
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_notice;
            }
        });
    }

    private void readMessage(CommonMessageBean bean) {
        // Already-read messages skip the network call, so repeated taps on a read row send
        // nothing.
        if (!bean.isRead()) {
            HttpParams params = new HttpParams();
            params.put("id", bean.getID());
            HttpUtils.getInstance().get(getActivity(), HttpContent.GetCommonMessageReadMessage, params,
                    new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The local flag changes only after the server confirms. The posted
                            // event then lets other subscribers react, and notifyChanged redraws
                            // the row as read.
                            bean.setRead(true);
                            EventBus.getDefault().post(new ReadNoticeEvent());
                            notifyChanged();
                        }

                    });
        }
    }


    /**
     * Fields are package-private so the generated binding in the same package can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_read) TextView tvRead;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
