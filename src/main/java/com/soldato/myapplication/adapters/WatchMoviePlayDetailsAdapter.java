/*
 * Shows a movie room's program list in a RecyclerView, with a header that describes the program
 * now playing. The constructor hands bean.getProgramList() to BaseQuickAdapter as the row data and
 * then builds the header from bean.getPlayProgram(), so the bean must be non-null and carry a play
 * program before construction. Each row is highlighted by isPlay() and hides its divider line when
 * it is the last row.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;

// 详情顶部是RecyclerView的头布局
public class WatchMoviePlayDetailsAdapter extends BaseQuickAdapter<WatchMovieRoomBean.PlayProgramBean, BaseViewHolder> {
    private Context mContext;
    private WatchMovieRoomBean bean;

    public WatchMoviePlayDetailsAdapter(Context context, WatchMovieRoomBean bean) {
        super(R.layout.item_watch_movie_play_details, bean.getProgramList());
        mContext = context;
        this.bean = bean;
        // The header is added only after mContext and bean are assigned, because getHeaderView
        // reads both fields.
        addHeaderView(getHeaderView());
    }


    @Override
    protected void convert(BaseViewHolder helper, WatchMovieRoomBean.PlayProgramBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getProgramName());
        if (item.isPlay()) {
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.dodger_blue));
        } else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.home_text_gray));
        }
        // getAdapterPosition counts the header and getItemCount includes it, so the test holds for
        // the final program row; with a header and 3 programs, the count is 4 and the last row
        // sits at position 3.
        if ((helper.getAdapterPosition() + 1) == getItemCount()) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    /**
     * 设置头布局数据
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_movie_play_details_top, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Only the title hides when the name is null; the summary is set either way.
        if (bean.getPlayProgram().getProgramName() == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(bean.getPlayProgram().getProgramName());
        }
        tvContent.setText(bean.getPlayProgram().getProgramSummary());
        return view;
    }
}
