/*
 * Shows ListItem rows in a RecyclerView and narrows them by a title search. items is the list
 * being shown and allItems the full list; both start as the same list, and filtering only replaces
 * items with a new list or with allItems, never changing either list's contents. A row click looks
 * the row up in items at click time, so after a search the listener receives the filtered entry.
 */
package app.coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends RecyclerView.d_2 implements Filterable {

    public List<ListItem> items;
    public List<ListItem> allItems;
    public Context context;
    public ItemClickListener listener;

    public ItemAdapter(List<ListItem> items, ItemClickListener listener) {
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final RecyclerView.z_2 e(ViewGroup parent) {
        // context is refreshed from the parent view on every holder creation, and the row layout
        // is inflated without a parent.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.example_item, null);
        return new ItemViewHolder(v);
    }

    @Override
    public final void d(RecyclerView.z_2 vh, int position) {
        ItemViewHolder holder = (ItemViewHolder) vh;
        ListItem item = items.get(position);
        String title = item.title;
        String subtitle = item.subtitle;

        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
        holder.iconView.setImageResource(item.iconRes);
    }

    public interface ItemClickListener {
        void onItemClick(ListItem item);
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // A null or empty query restores the full list rather than matching nothing.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    // Matching is a case-insensitive substring test on title only, both sides
                    // lowercased with the default locale: query "co" keeps "Coins" and drops
                    // "Hints". Every title must be non-null or toLowerCase throws.
                    String searchChr = charSequence.toString().toLowerCase();

                    List<ListItem> resultData = new ArrayList<>();

                    for(ListItem item : allItems) {
                        if(item.title.toLowerCase().contains(searchChr)) {
                            resultData.add(item);
                        }
                    }

                    filterResults.count = resultData.size();
                    filterResults.values = resultData;

                }
                return filterResults;

            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the filtered list before c() is called, so a() and d() then read the
                // new list.
                items = (List<ListItem>)filterResults.values;
                c();
            }
        };
    }

    public final class ItemViewHolder extends RecyclerView.z_2 {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public ItemViewHolder(View item) {
            super(item);

            titleView = (TextView) item.findViewById(R.id.text1);
            subtitleView = (TextView) item.findViewById(R.id.text2);
            iconView = (ImageView) item.findViewById(R.id.image);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The position comes from e() on this holder and is looked up in the current
                    // items list, not allItems.
                    ListItem item = items.get(e());
                    listener.onItemClick(item);
                }
            });
        }
    }


}
