/*
 * Loads suggested short comments for one piece of content and shows each one as a tappable row.
 * bindView hides the root and clears the row container, then picks an endpoint and id parameter
 * from the content type. Only a successful response with a non-empty "data" array makes the view
 * visible and adds one inflated row per element. Tapping a row hands its text to the callback read
 * at click time, so the callback can be set before or after binding.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.briravio.hanshan.R;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;

public class AiCommentDataView extends DataView<AiCommentDataView.AiCommentType> {

    @BindView(R.id.box)
    LinearLayout boxV;

    public AiCommentDataView(Context context, View rootView) {
        super(context, rootView);
    }


    AiCommentCallback mAiCommentCallback;

    @Override
    public void bindView(AiCommentType data) {
        // Hidden and emptied of earlier suggestions until this content's have been loaded
        getRootView().setVisibility(View.GONE);
        boxV.removeAllViews();

        // The empty URL is replaced in each recognised branch below.
        Net request = Net.url("");
        if(AiCommentType.TYPE_SHARE == data.type){
            request.setUrl("https://app.example/mag/circle/v4/show/loadRecommendShortComment");
            request.param("content_id",data.contentId);
        }else if(AiCommentType.TYPE_VIDEO == data.type){
            request.setUrl("https://app.example/mag/livevideo/v2/video/loadRecommendShortComment");
            request.param("content_id",data.contentId);
        }else if(AiCommentType.TYPE_INFO == data.type){
            request.setUrl("https://app.example/mag/info/v3/info/loadRecommendShortComment");
            // The info endpoint takes the id as "id", while share and video send "content_id".
            request.param("id",data.contentId);
        }else {
            // An unrecognised type returns before any request, leaving the view hidden and empty.
            return;
        }

        request.get(new Task<Result>(){
            @Override
            public void onResult(Result node) {
                if(node.success()){
                    JSONArray data = SafeJsonUtil.getJSONArray(node.json(),"data");
                    // A failed request or an empty array leaves the root GONE.
                    if(data.size()>0){
                      getRootView().setVisibility(View.VISIBLE);
                        for(int i=0;i<data.size();i++) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_comment_item, null);
                            TextView textView = view.findViewById(R.id.text);
                            // Each element is read by its index as a string key, so i = 2 looks up
                            // "2".
                            String key = i+"";
                            // Final so that each row's click listener captures that row's own
                            // text.
                            final String content = SafeJsonUtil.getString(data,key);
                            textView.setText(content);
                            boxV.addView(view);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(mAiCommentCallback!=null){
                                        mAiCommentCallback.onCommentClick(content);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });


    }

    /**
     * Type codes that select the endpoint in bindView: info is 1, share is 2 and video is 3.
     */
    public static class AiCommentType{
        public static final int TYPE_SHARE = 2;
        public static final int TYPE_VIDEO = 3;
        public static final int TYPE_INFO = 1;

        int type;
        String contentId;
        public AiCommentType(int type,String contentId){
            this.type = type;
            this.contentId = contentId;
        }
    }

    public interface AiCommentCallback{
        void onCommentClick(String commentText);
    }

    /**
     * With no callback set, or with null, row taps do nothing.
     */
    public void setAiCommentCallback(AiCommentCallback aiCommentCallback) {
        mAiCommentCallback = aiCommentCallback;
    }
}
