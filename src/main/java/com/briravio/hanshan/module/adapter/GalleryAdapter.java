/*
 * Shows one text item per NewsTitle in a RecyclerView and highlights the selected position. Every
 * created item view routes its clicks to this adapter's onClick. That method reads the position
 * that onBindViewHolder stored in the view's tag and forwards it to the registered listener.
 * setSelect changes which position is drawn in red and rebinds every item.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.NewsTitle;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater mInflater;
    private List<NewsTitle> mDatas;
    private Context mContext;
    /**
     * Index of the highlighted item; it starts at 0, so the first title is highlighted before any
     * setSelect call.
     */
    private int select=0;

    public GalleryAdapter(Context context, List<NewsTitle> datas) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        mDatas=datas;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnItemClickListener has supplied a listener.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_gallery,viewGroup,false);
        GalleryAdapter.ViewHolder viewHolder = new GalleryAdapter.ViewHolder(view);
        viewHolder.mTxt= view.findViewById(R.id.tv);
        // One adapter instance listens to every item view, so the clicked view's tag is what tells
        // the items apart.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mTxt.setText(mDatas.get(position).getTitle());
        // Both branches set the color and background because a recycled holder may still carry the
        // selected style.
        if (position==select){
            viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.red));
            viewHolder.mTxt.setBackground(mContext.getResources().getDrawable(R.drawable.bubian_red));
        }else {
            viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.mTxt.setBackground(mContext.getResources().getDrawable(R.drawable.bubian_sq));
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void  setSelect(int position){
        select=position;
        // A full notifyDataSetChanged rebinds all items, which clears the old highlight and draws
        // the new one.
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in by onCreateViewHolder from R.id.tv, not by the constructor.
         */
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
