/*
 * Binds the nine views of an exam-marking list row to the holder's fields and clears them again.
 * The constructor looks up each view by id in the row view and assigns it to the holder. unbind
 * nulls the same fields and may be called only once, because a second call finds the target
 * already cleared and throws.
 */
package com.dalrerio.ydxs.fragment.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.ImageButton;

public class ExamMarkingTaskListFragment$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private ExamMarkingTaskListFragment.MyViewHolder target;

    @UiThread
    public ExamMarkingTaskListFragment$MyViewHolder_ViewBinding(ExamMarkingTaskListFragment.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the row layout lacks the id or the
        // view has another type, so the layout must contain all nine ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.ibExamName = Utils.findRequiredViewAsType(source, R.id.ib_exam_name, "field 'ibExamName'", ImageButton.class);
        target.ibSetScore = Utils.findRequiredViewAsType(source, R.id.ib_set_score, "field 'ibSetScore'", ImageButton.class);
        target.ibScore = Utils.findRequiredViewAsType(source, R.id.ib_score, "field 'ibScore'", ImageButton.class);
        target.ibTime = Utils.findRequiredViewAsType(source, R.id.ib_time, "field 'ibTime'", ImageButton.class);
        target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamMarkingTaskListFragment.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvOrg = null;
        target.tvPost = null;
        target.ibExamName = null;
        target.ibSetScore = null;
        target.ibScore = null;
        target.ibTime = null;
        target.llOp = null;
        target.tvResult = null;
    }
}
