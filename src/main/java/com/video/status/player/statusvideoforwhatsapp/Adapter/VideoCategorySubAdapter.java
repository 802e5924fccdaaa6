/*
 * Binds a square grid of video entries. Each holder, when created, sizes its cell to a third of
 * the screen width less padding, and each bind loads the entry's thumbnail through Glide and shows
 * its name. A static helper extracts one frame from a video path with MediaMetadataRetriever. It
 * always releases the retriever and rethrows any failure as a Throwable.
 */
package com.video.status.player.statusvideoforwhatsapp.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCategorySubAdapter extends RecyclerView.Adapter<VideoCategorySubAdapter.MyViewHolder> {
    private Context context;
    private List<ModelVideoList> videolist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVideoName;
        RelativeLayout llRelative;
        public ImageView imgVideoThumb;
        private final int mWidth;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvVideoName = itemView.findViewById(R.id.tvVideoName);
            llRelative = itemView.findViewById(R.id.llRelative);
            imgVideoThumb = itemView.findViewById(R.id.imgVideoThumb);
            // Four paddings cover the two outer edges and the two gaps of a three-column row. On a
            // 1080-pixel screen with 8-pixel padding, (1080 - 32) / 3 gives 349 after integer
            // division.
            mWidth = (itemView.getResources().getDisplayMetrics().widthPixels
                    - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4) / 3;
            // Inflating with the parent gives the cell its layout params, which are edited to a
            // square and set back.
            ViewGroup.LayoutParams vLayoutParams = llRelative.getLayoutParams();
            vLayoutParams.height = mWidth;
            vLayoutParams.width = mWidth;
            llRelative.setLayoutParams(vLayoutParams);
        }
    }


    public VideoCategorySubAdapter(Context context, List<ModelVideoList> list, ArrayList<Bitmap> thumbNailList) {
        this.videolist = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_row_sub, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide loads asynchronously and replaces any load still pending on this recycled
        // ImageView.
        Glide.with(context).load(videolist.get(position).getThumbnail()).into(holder.imgVideoThumb);
        holder.tvVideoName.setText(videolist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return videolist.size();
    }


    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // On API 14 and up, the overload that takes a header map is used, here with an empty
            // map; older versions use the single-path form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time given, the retriever picks a representative frame; the result can be
            // null.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Only the caught exception's message is carried, appended directly after the text;
            // the exception itself is not attached as the cause.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());
        } finally {
            // Runs on both success and failure; the null check covers the retriever's constructor
            // throwing.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }
}
