/*
 * RecyclerView adapter that binds each Article to a card row: image, title, description and a lock
 * overlay for items that are not free. The image comes from a web URL through Picasso, or from a
 * drawable resource id given as a numeric string. Taps pass the row's position and the whole list
 * to the listener set by setOnItemClickListener. The adapter keeps the list it was given, so rows
 * follow that list's size and contents.
 */
package com.evraro.happymod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evraro.happymod.R;
import com.evraro.happymod.model.Article;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
    private Context mContext;

    private ArrayList<Article> mArticleList;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private MainAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * Receives the tapped index together with the same list the adapter binds from.
         */
        void onItemClick(int position, ArrayList<Article> mArticleList);
    }

    public void setOnItemClickListener(MainAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageResource;
        public TextView mTitle;
        public TextView mDescription;
        public ImageView mState;
        public LinearLayout mLayoutVip;

        public MainViewHolder(View itemView) {
            super(itemView);
            mImageResource = itemView.findViewById(R.id.imageView);
            mTitle = itemView.findViewById(R.id.text_title);
            mDescription = itemView.findViewById(R.id.text_description);
            mState = itemView.findViewById(R.id.image_video_ad);
            mLayoutVip = itemView.findViewById(R.id.layout_lock);
        }
    }

    public MainAdapter(Context context, ArrayList<Article> articleList) {
        mContext = context;
        mArticleList = articleList;
    }

    @Override
    public MainAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //init card.xml
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent lets the card's layout params apply, while false leaves attaching to
        // RecyclerView.
        View v = inflater.inflate(R.layout.card, parent, false);

        return new MainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainAdapter.MainViewHolder holder, final int position) {
        Article currentItem = mArticleList.get(position);
        //Set Image URL
        String imageUrl = currentItem.getmImageURL();

        // An empty URL puts back the card's placeholder, so a recycled row does not keep the image
        // it last showed.
        if (!imageUrl.isEmpty()) {
            if (imageUrl.contains("https://") || imageUrl.contains("http://")) {
                // The placeholder shows while loading; fit waits until the view is measured, and
                // centerInside keeps the whole image visible.
                Picasso.get().load(imageUrl)
                        .placeholder(R.drawable.progress_animation)
                        .fit()
                        .centerInside()
                        .into(holder.mImageResource);
            } else {

                // A value like "12345" is parsed and used as a resource id; any other non-URL text
                // makes parseInt throw NumberFormatException.
                holder.mImageResource.setImageResource(Integer.parseInt(imageUrl));
            }
        } else {
            Picasso.get().cancelRequest(holder.mImageResource);
            holder.mImageResource.setImageResource(R.drawable.progress_animation);
        }

        //Set Title
        holder.mTitle.setText(currentItem.getmTitle());

        //Set Description
        holder.mDescription.setText(currentItem.getmDescription());

        // Both branches set the visibility, so a recycled row never keeps the previous item's lock
        // state.
        if (currentItem.isFree()) {
            ///mơ khóa
            holder.mLayoutVip.setVisibility(View.GONE);
        } else {
            // khôa lại
            holder.mLayoutVip.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound.
                mListener.onItemClick(position, mArticleList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the held list directly.
        return mArticleList.size();
    }
}
