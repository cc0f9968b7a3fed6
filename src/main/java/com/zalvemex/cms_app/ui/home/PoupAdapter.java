/*
 * Shows a list of strings in a RecyclerView and highlights one selected row. layoutPosition holds
 * the selected index, and a row is drawn in the cheng color when its position equals it, otherwise
 * in gray4. A click stores the row's layout position, redraws all rows and then reports the row's
 * text and position to the registered listener, which must be set before the first click.
 */
package com.zalvemex.cms_app.ui.home;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvemex.cms_app.R;

import java.util.List;

public class PoupAdapter extends RecyclerView.Adapter<PoupAdapter.ItemViewHolder> {

    private List<String> array ;
    private Resources resources;
    /**
     * Defaults to 0, so the first row is highlighted until setPosition or a click changes it.
     */
    private int layoutPosition;
    private OnRecyclerViewItemClickListener mListener;
    public void setPosition(int position){
        layoutPosition = position;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener listener){
        mListener = listener;
    }
    public interface OnRecyclerViewItemClickListener{
        void onItemClickListener(View view, String data ,int position );
    }
    public PoupAdapter(List<String> array) {
        this.array = array;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poup_window, parent,false);
        // Resources are captured here because onBindViewHolder needs them for colors, and a holder
        // is always created before it is bound.
        resources = parent.getContext().getResources();
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvItem.setText(array.get(position));
        // The tag carries the row text so the click handler can read it back from the view.
        holder.itemView.setTag(array.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at click time instead of the bound position.
                // notifyDataSetChanged then rebinds every row, so the old highlight is repainted
                // gray.
                PoupAdapter.this.layoutPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
                mListener.onItemClickListener(holder.itemView, (String) holder.itemView.getTag(), layoutPosition);
            }
        });
        if (position == layoutPosition){
            holder.tvItem.setTextColor(resources.getColor(R.color.cheng));
        }else {
            holder.tvItem.setTextColor(resources.getColor(R.color.gray4));
        }
    }

    public static  class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_tag);
        }
    }
}
