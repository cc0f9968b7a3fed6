/*
 * Shows one tab per DataBean name and marks the selected tab with an icon on its left. The
 * selection is the index layoutPosition, which callers can set or a click can change. A click
 * records the holder's position, redraws every row so only that row has the icon, then reports the
 * click to the registered listener.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.miao_shuo_classname.DataBean;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ItemViewHolder> {

    private List<DataBean> array;
    /**
     * Index of the marked tab; it starts at 0, so the first tab is marked until setPosition or a
     * click changes it.
     */
    private int layoutPosition;
    /**
     * Captured when a holder is created, so it is set before onBindViewHolder needs it for the
     * icon.
     */
    private Resources resources;

    /**
     * Does not notify the adapter, so the new mark appears only after the next rebind.
     */
    public void setPosition(int position) {
        this.layoutPosition = position;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClickListener(View view, String data, int position);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }
    /**
     * Called with no null check on every click, so it must be set before any tab is clicked.
     */
    private OnRecyclerViewItemClickListener mListener;

    public TabAdapter(List<DataBean> array) {
        this.array = array;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_miao_shuo_tab, parent, false);
        resources = parent.getContext().getResources();
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The concatenation turns the name into a String, so a null name shows as the text null.
        holder.tvItem.setText("" + array.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of the bound position, which may be
                // stale if items moved.
                layoutPosition = holder.getLayoutPosition();
                // A full refresh is needed because the previously marked row must lose its icon as
                // well.
                notifyDataSetChanged();
                // The data argument is the item view's tag cast to String; this adapter never sets
                // a tag itself.
                mListener.onItemClickListener(holder.itemView, (String) holder.itemView.getTag(), layoutPosition);
            }
        });
        // For example, after clicking the third tab layoutPosition is 2, and on rebind only
        // position 2 gets the icon.
        if(position == layoutPosition){
            holder.tvItem.setCompoundDrawablePadding(6);
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.maozhua),null,null,null);
        }else {
            // Recycled holders may still carry the icon from an earlier row, so it is cleared
            // explicitly.
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_title);
        }
    }
}
