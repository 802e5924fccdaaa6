/*
 * Binds a mixed list in which each ModelVideoList item's view type picks the row: type 1 shows a
 * video thumbnail and file name, and type 2 hosts a native ad from the com.facebook.ads library.
 * For ad rows, each bind clears the holder's container and starts a fresh asynchronous ad request.
 * The container's tag holds the newest request, so a late callback for an older request is dropped
 * after the holder is recycled. Glide loads the thumbnails.
 */
package com.video.status.player.statusvideoforwhatsapp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.video.status.player.statusvideoforwhatsapp.Glob.Globles;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.R;

import java.util.List;

public class AdapterWithNative extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ModelVideoList> mList;

    public AdapterWithNative(Context context, List<ModelVideoList> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The ints match the types returned by getItemViewType below, so only model view types 1
        // and 2 have a layout here.
        switch (viewType) {
            case 1:
                return new MyViewHolder(inflater.inflate(R.layout.video_list_row, parent, false));
            case 2:
                return new ViewHolderAdMob(inflater.inflate(R.layout.list_item_fbnative, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                MyViewHolder videoHolder = (MyViewHolder) holder;
                // Glide loads asynchronously; fitCenter scales the whole thumbnail inside the view
                // without cropping it.
                Glide.with(mContext).load(mList.get(position).getThumbnail()).fitCenter().into(videoHolder.img_video_thumb);
                // The suffix is added only to the displayed text; setText leaves the model's name
                // as it was.
                videoHolder.txt_video_name.setText(mList.get(position).getName() + ".mp4");
                break;
            case 2:
                final ViewHolderAdMob holderAdMob = (ViewHolderAdMob) holder;
                // Offline, no request is made and the container keeps whatever views it already
                // held.
                if (Globles.isOnline(mContext)) {
                    if (holderAdMob.native_ad != null) {
                        // A recycled holder may still show an ad from an earlier position;
                        // clearing first stops a second ad from being stacked under it.
                        holderAdMob.native_ad.removeAllViews();
                    }
                    nativeAds(mContext, holderAdMob, holderAdMob.native_ad);
                    break;
                }
        }
    }

    private void nativeAds(final Context context, ViewHolderAdMob holderAdMob, final LinearLayout native_ad) {
        // The placement id comes from the fb_native string resource. A new NativeAd is built on
        // every bind, so scrolling back to an ad row requests another ad.
        final NativeAd nativeAd = new NativeAd(mContext, mContext.getResources().getString(R.string.fb_native));
        // Set before loadAd, so the tag already names this request when the callback compares
        // against it.
        native_ad.setTag(nativeAd);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Runs when the load finishes, possibly after the holder has been rebound to
                // another ad position; only the container's latest request adds its ad.
                if (native_ad.getTag() == nativeAd) {
                    // Renders the ad with the library's fixed HEIGHT_300 template and appends it
                    // to the container cleared at bind time.
                    native_ad.addView(NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300));
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }

    @Override
    public int getItemViewType(int position) {
        // The model decides each row's type: 1 for a video and 2 for an ad slot.
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_video_name;
        public ImageView img_video_thumb;

        public MyViewHolder(View view) {
            super(view);
            txt_video_name = view.findViewById(R.id.txt_video_name);
            img_video_thumb = view.findViewById(R.id.img_video_thumb);
        }
    }

    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public LinearLayout native_ad;

        public ViewHolderAdMob(View view) {
            super(view);
            native_ad = view.findViewById(R.id.native_ad);
        }
    }
}
