/*
 * Shows a fixed list of MenuItem names as a semi-transparent popup. The constructor wires an
 * adapter that draws each name, with the row at currentPosition in blue and the others in white.
 * It also wires a click listener that passes the chosen index and item to the registered
 * OnChooseResultListener and then dismisses the popup. Callers set the current position and
 * listener after construction but before showing the popup, because rows read currentPosition only
 * when they are built.
 */
package com.dalrerio.ydxs.player;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.ydxs.R;

public class MenuDialog extends PopupWindow {
    private ListView mLvList;

    private int defaultWidth = 80;

    /**
     * Index of the highlighted row; -1 matches no row, so all rows start white.
     */
    private int currentPosition = -1;



    public MenuDialog(final Activity context, final MenuItem[] menus) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_player_menu, null, false);
        LinearLayout ll_menu_ct = (LinearLayout) view.findViewById(R.id.ll_menu_ct);
        // mutate gives this view its own copy of the background drawable, so the alpha of 150 out
        // of 255 (about 59% opaque) does not spread to other views that share the same resource.
        ll_menu_ct.getBackground().mutate().setAlpha(150);

        mLvList = (ListView) view.findViewById(R.id.lv_list);

        mLvList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null menus array shows an empty list.
                return menus == null ? 0 : menus.length;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                final MenuItem item = menus[i];
                View itemView = inflater.inflate(R.layout.widget_player_menu_item, null);
                TextView tv = (TextView) itemView.findViewById(R.id.tv_menuname);
                tv.setText(item.getMenuName());
                // For example, after setCurrentPosition(2), row 2 is drawn blue and rows 0, 1 and
                // 3 white.
                if(i==currentPosition){
                    tv.setTextColor( context.getResources().getColor(R.color.blue));
                }else {
                    tv.setTextColor( context.getResources().getColor(R.color.white));
                }
                return itemView;
            }
        });


        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MenuItem item = menus[i];
                if(mChooseResultListener!=null){
                    mChooseResultListener.onChooseResult(i,item);
                }
                // Dismissal happens after the listener returns, and also when no listener is set.
                dismiss();
            }
        });

        setContentView(view);
        // The default width of 80 is converted from dip by DisplayUtil before it reaches setWidth.
        setWidth(DisplayUtil.dip2px(context,defaultWidth));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, together with the non-null background set below,
        // lets a tap outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * The value goes to setWidth unconverted, so it is in pixels, whereas the constructor
     * converted defaultWidth from dip; returns this for chaining.
     */
    public MenuDialog setDialogWidth(int defaultWidth){
        this.defaultWidth=defaultWidth;
        setWidth(defaultWidth);
        return this;
    }

    /**
     * The value is only stored and affects rows built afterwards, so set it before showing the
     * popup; returns this for chaining.
     */
    public MenuDialog setCurrentPosition(int currentPosition){
        this.currentPosition=currentPosition;
        return this;
    }

    public interface OnChooseResultListener{
        void onChooseResult(int position, MenuItem item);
    }

    /**
     * Optional; while it is null, a click just dismisses the popup.
     */
    private OnChooseResultListener mChooseResultListener;

    public void setOnChooseResultListener(OnChooseResultListener listener){
        mChooseResultListener=listener;
    }



}
