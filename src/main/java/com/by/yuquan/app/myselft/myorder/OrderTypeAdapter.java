/*
 * Lists the order types for the type popup and passes taps back to a listener. Each bind sets the
 * row's name and colours it by its "ischecked" value. The click handler reads the row's position
 * at tap time and parses that row's "id" before calling the listener.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order types of the type popup, one row per map ("id", "name"); the row whose "ischecked" is
 * 1 is highlighted. A tap reports the row's position and id.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.Holder> {
    private final Context context;
    private final ArrayList<HashMap> data;
    private OnorderTypeItemCliclLister listener;

    public interface OnorderTypeItemCliclLister {
        void onItemsClick(int position, int orderType, TextView text);
    }

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows no rows rather than failing in
        // getItemCount.
        this.data = data == null ? new ArrayList<HashMap>() : data;
    }

    public void setOnorderTypeItemCliclLister(OnorderTypeItemCliclLister listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ordertypeadapter_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        HashMap item = data.get(position);
        holder.name.setText(String.valueOf(item.get("name")));
        // Only a value whose text is exactly "1" counts as checked; a missing key reads "null" and
        // stays unchecked.
        boolean checked = "1".equals(String.valueOf(item.get("ischecked")));
        // The colour is set on every bind because recycled holders carry the colour of their
        // previous row.
        holder.name.setTextColor(ContextCompat.getColor(context,
                checked ? R.color.widget_order_type_checked : R.color.widget_text_normal));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, since the one seen at bind can be stale;
            // it is NO_POSITION while the row is being removed.
            int at = holder.getAdapterPosition();
            if (listener == null || at == RecyclerView.NO_POSITION) {
                return;
            }
            // The id is parsed from its text, so a value that is not a whole number throws
            // NumberFormatException.
            int id = Integer.valueOf(String.valueOf(data.get(at).get("id")));
            listener.onItemsClick(at, id, holder.name);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.order_type_name);
        }
    }
}
