/*
 * Feeds an AdapterView with education news rows from a list of EducationNote.TRslist items, using
 * two row layouts. getItemViewType picks the layout for each item from its picture count. getView
 * uses that same choice either to inflate a new row with a matching holder or to reuse the holder
 * stored in a recycled row's tag, then fills in the title, time, source and images. The adapter
 * reads whichever list it was given, or later received through setList, which also asks attached
 * views to redraw.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.EducationNote;
import com.briravio.hanshan.utils.Utils;

import java.util.List;

/**
 * 教育资讯adapter
 */

public class EducationNoteAdapter extends BaseAdapter {
    /**
     * View type ids must stay within 0 to getViewTypeCount()-1, because the list uses them to
     * index its pools of recycled rows.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    private LayoutInflater inflater;
    private Context context;
    private List<EducationNote.TRslist> list;

    public EducationNoteAdapter(Context context, List<EducationNote.TRslist> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The new list is kept by reference, so later changes to it show up after the next
     * notifyDataSetChanged.
     */
    public void setList(List<EducationNote.TRslist> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts exist, matching TYPE_1 and TYPE_2, so a recycled row is only handed back for
        // an item of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Items with two or more pictures take the multi-image layout, while a null list or a
        // single picture falls back to the thumbnail layout. For example, 3 pictures gives TYPE_1,
        // and 1 picture or none gives TYPE_2.
        if (list.get(position).getPictures() != null && list.get(position).getPictures().size() > 1) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the id, so ids change when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets set; the other stays null and is not read in
        // that type's branch below.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.item_newstop1, parent, false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = inflater.inflate(R.layout.item_newstop2, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }


        } else {
            // A recycled convertView arrives only for the same view type, so the tag cast matches
            // the holder created for that layout.
            switch (getItemViewType(position)) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (getItemViewType(position)) {
            case TYPE_1:
                holder1.tv_title.setText(list.get(position).getTitle());
                holder1.tv_sj.setText(Utils.timeStampDate2(list.get(position).getDateline()));
                if (list.get(position).getSource() != null) {
                    // Visibility is set in both branches because a recycled row may have hidden
                    // the source line for an earlier item.
                    holder1.tv_ly.setVisibility(View.VISIBLE);
                    holder1.tv_ly.setText(list.get(position).getSource());
                } else {
                    holder1.tv_ly.setVisibility(View.GONE);
                }
                // A first picture is present here because TYPE_1 requires more than one picture.
                Glide.with(context)
                        .load(list.get(position).getPictures().get(0))
                        .centerCrop()
                        .placeholder(R.mipmap.img_hanshan_default)
                        .into(holder1.iv1);
                if (list.get(position).getPictures().size() > 1) {
                    Glide.with(context)
                            .load(list.get(position).getPictures().get(1))
                            .centerCrop()
                            .placeholder(R.mipmap.img_hanshan_default)
                            .into(holder1.iv2);
                }
                // The third image is loaded only when there are three or more pictures; otherwise
                // it is cleared, so a recycled row keeps no picture of an earlier item.
                if (list.get(position).getPictures().size() > 2) {
                    Glide.with(context)
                            .load(list.get(position).getPictures().get(2))
                            .centerCrop()
                            .placeholder(R.mipmap.img_hanshan_default)
                            .into(holder1.iv3);
                } else {
                    Glide.with(context).clear(holder1.iv3);
                }
                break;
            case TYPE_2:
                holder2.tv_title.setText(list.get(position).getTitle());
                holder2.tv_sj.setText(Utils.timeStampDate2(list.get(position).getDateline()));
                // The thumbnail layout shows getThumb rather than an entry of the picture list,
                // with the launcher icon as placeholder while it loads.
                Glide.with(context)
                        .load(list.get(position).getThumb())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder2.iv);
                if (list.get(position).getSource() != null) {
                    holder2.tv_ly.setVisibility(View.VISIBLE);
                    holder2.tv_ly.setText(list.get(position).getSource());
                } else {
                    holder2.tv_ly.setVisibility(View.GONE);
                }
                // The video marker shows only for a non-empty video string; a null or empty string
                // hides it, which also resets recycled rows.
                if (list.get(position).getVideo() != null && list.get(position).getVideo().length() > 0) {
                    holder2.iv_video.setVisibility(View.VISIBLE);
                } else {
                    holder2.iv_video.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Holder for the multi-image layout inflated from item_newstop1; ButterKnife fills its fields
     * when it is constructed.
     */
    class ViewHolder1 {
        @BindView(R.id.item_nt_title)
        TextView tv_title;
        @BindView(R.id.item_nt_tv_ly)
        TextView tv_ly;
        @BindView(R.id.item_nt_tv_sj)
        TextView tv_sj;
        @BindView(R.id.item_nt_iv1)
        ImageView iv1;
        @BindView(R.id.item_nt_iv2)
        ImageView iv2;
        @BindView(R.id.item_nt_iv3)
        ImageView iv3;

        public ViewHolder1(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holder for the thumbnail layout inflated from item_newstop2, also bound in its constructor.
     */
    class ViewHolder2 {
        @BindView(R.id.item_nt_iv)
        ImageView iv;
        @BindView(R.id.item_nt_iv_video)
        ImageView iv_video;
        @BindView(R.id.item_nt_title)
        TextView tv_title;
        @BindView(R.id.item_nt_tv_ly)
        TextView tv_ly;
        @BindView(R.id.item_nt_tv_sj)
        TextView tv_sj;

        public ViewHolder2(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
