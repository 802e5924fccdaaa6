/*
 * Drives the navigation drawer list, where every row shows its title. Row 0 shows a home icon in
 * place of a number, and the other rows show their position as a number. A tap stores the row in
 * selectedPosition and rebinds all rows. Binding gives the matching row the selected background,
 * accent colors and medium font, and gives every other row white, black and the regular font. The
 * two typefaces are loaded once in the constructor and shared by all binds.
 */
package com.video.status.player.statusvideoforwhatsapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.status.player.statusvideoforwhatsapp.Model.NavDrawerItem;
import com.video.status.player.statusvideoforwhatsapp.R;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list itself rather than a copy, so delete()
     * also removes from the caller's list.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    /**
     * No row is highlighted until the user taps one.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    Typeface mTypefaceRegular,mTypefaceMedium;
    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

        // Loaded once from assets rather than on every bind, since every row reuses the same two
        // Typeface objects.
        mTypefaceRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        mTypefaceMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

    }

    /**
     * Position must be a valid index into data, because List.remove is called with it directly.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        NavDrawerItem current = data.get(position);

        // The number is the adapter position itself, so row 3 shows "3".
        holder.tvNumber.setText(""+position);

        // Both branches set both views because holders are recycled; a holder that last showed row
        // 0 would otherwise keep its number hidden.
        if(position == 0){

            holder.tvNumber.setVisibility(View.GONE);
            holder.imgHome.setVisibility(View.VISIBLE);

        }else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.imgHome.setVisibility(View.GONE);

        }

        holder.tvTitle.setText(""+current.getTitle());

        // Every styled property is set in both branches for the same recycling reason, so no
        // colour or font carries over from a previous row.
        if (selectedPosition == position){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.selected));
            holder.imgHome.setBackground(context.getResources().getDrawable(R.drawable.ic_home_selected));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.play_store));
            holder.tvTitle.setTypeface(mTypefaceMedium);
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.play_store));
            holder.tvNumber.setTypeface(mTypefaceMedium);

        }
        else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.imgHome.setBackground(context.getResources().getDrawable(R.drawable.ic_home_black_24dp));
            holder.tvTitle.setTypeface(mTypefaceRegular);
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvNumber.setTypeface(mTypefaceRegular);
        }

        // A new listener is attached on each bind; it captures the holder rather than the position
        // argument.
        holder.llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position, as the bind-time one goes stale after delete().
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row, so the old highlight is cleared and the new one drawn. If the
                // holder has no position yet, the stored -1 matches no row and nothing is
                // highlighted.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNumber;
        LinearLayout llSelected;
        ImageView imgHome;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            llSelected = itemView.findViewById(R.id.llSelected);
            imgHome = itemView.findViewById(R.id.imgHome);
        }
    }
}
