/*
 * Shows wallpaper thumbnails in a RecyclerView and reports taps to a listener. Each item view gets
 * the adapter as its click listener and its holder as its tag, so onClick reads the holder back to
 * find the tapped position and passes it on with type.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrolia.waterfallwallpaper.R;

import java.util.List;

/**
 * Grid of wallpaper thumbnails (thumbUrl, loaded with Glide). type says which list it shows (1 the
 * wallpaper grids, 2 downloads, 3 favourites, 4 categories, whose cells also show categoryName); a
 * tap calls listener.onCountrySelected(type, position).
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> implements View.OnClickListener {
    public final Context context;
    public List<Wallpaper> items;
    public final OnCountrySelectedListener listener;
    public final int type;

    /**
     * items is kept as given, not copied, so changes to that list show after a notify.
     */
    public WallpaperAdapter(Context context, List items, OnCountrySelectedListener listener, int type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    public final void setItems(List items) {
        this.items = items;
        // Redraws every cell, since no finer change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 4 uses the category cell, and every other type uses the wallpaper cell.
        View view = LayoutInflater.from(context).inflate(type == 4 ? R.layout.item_category : R.layout.item_wallpaper,
                parent, false);
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Wallpaper wallpaper = items.get(position);
        // The tag is set on each bind so onClick can map the view back to its holder.
        holder.itemView.setTag(holder);
        Glide.with(context).load(wallpaper.thumbUrl).into(holder.ivThumb);
        // tvName is null in cells whose layout has no view with that id.
        if (holder.tvName != null) {
            holder.tvName.setText(wallpaper.categoryName);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // The position is NO_POSITION while the item is being removed or the data reset, and such
        // taps are dropped.
        int position = ((Holder) view.getTag()).getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onCountrySelected(type, position);
        }
    }

    /** One grid cell: the thumbnail and, for categories, the name. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView ivThumb;
        public final TextView tvName;

        public Holder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.ivThumb);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
