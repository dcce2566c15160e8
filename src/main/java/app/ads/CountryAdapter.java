/*
 * Binds CountryItem rows into a RecyclerView and keeps one row marked. selectedPosition points at
 * the item whose selected flag is true. A tap moves the flag from the old row to the new one,
 * redraws both rows and calls the listener. variant decides the first mark once, in the
 * constructor, and whether native names show.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolia.waterfallwallpaper.R;

import java.util.ArrayList;

/**
 * Rows of the country list (variant 0) or the language list (variant 1, with native names). The
 * language list marks the saved language, or the default one before a language was picked. A tap
 * marks the row and reports (old position, new position) to the listener.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {
    public final Context context;
    public final ArrayList<CountryItem> items;
    public final OnCountrySelectedListener listener;
    public final int variant;
    public int selectedPosition;

    public CountryAdapter(Context context, ArrayList<CountryItem> items, AppPrefs prefs, OnCountrySelectedListener listener, int variant) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.variant = variant;
        switch (variant) {
            case 0:
                // Variant 0 starts at row 0 but sets no flag, so no country shows as marked until
                // a tap.
                selectedPosition = 0;
                break;
            default:
                // For languages, the saved LanguagePos is used once LanguageDone is set; before
                // that, AppState.defaultLanguagePos, taken from the picked country, is used. The
                // position must lie within items, or get throws.
                selectedPosition = AppPrefs.isDone("LanguageDone")
                        ? AppPrefs.preferences.getInt("LanguagePos", 0) : AppState.defaultLanguagePos;
                items.get(selectedPosition).selected = true;
                break;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CountryItem item = items.get(position);
        holder.flag.setImageResource(item.flagRes);
        holder.name.setText(item.name);
        holder.nativeName.setVisibility(variant == 1 ? View.VISIBLE : View.GONE);
        holder.nativeName.setText(item.nativeName);
        holder.mark.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(item.selected);
        // The listener is set again on each bind, so it reads the holder's current adapter
        // position instead of the position it was bound at.
        holder.itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            // Tapping the marked row clears and then sets the same flag, so the row stays marked
            // and the listener is still called.
            items.get(old).selected = false;
            items.get(selectedPosition).selected = true;
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            // The listener gets the old and the new position: a move from row 2 to row 5 calls it
            // with (2, 5).
            listener.onCountrySelected(old, selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final TextView nativeName;
        public final ImageView mark;

        public Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.ivFlag);
            name = view.findViewById(R.id.tvName);
            nativeName = view.findViewById(R.id.tvNativeName);
            mark = view.findViewById(R.id.ivSelected);
        }
    }
}
