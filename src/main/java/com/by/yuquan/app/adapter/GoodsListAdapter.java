/*
 * Binds a list of goods maps to rows and routes a tap to the detail screen for the goods'
 * platform. setData replaces the held list and redraws every row. onBindViewHolder fills the title
 * and price and attaches a click that calls open with that row's map. open picks the screen from
 * the "type" value and passes the whole map as the "good" extra.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Goods rows (title and price) of the home lists and the search results. A tap opens the goods'
 * detail screen by its platform type (11 and 12 Taobao, 21 JD, 31 PDD) with the goods as "good".
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    private final Context context;
    /**
     * The adapter's own list: setData copies entries in, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private final ArrayList<HashMap> data = new ArrayList<>();

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows.
     */
    public void setData(ArrayList<HashMap> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.goodslistadapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap goods = data.get(position);
        // A missing title shows as the text "null".
        holder.title.setText(String.valueOf(goods.get("title")));
        holder.price.setText("¥" + goods.get("price"));
        // The lambda captures this row's map, so a recycled holder gets a fresh listener on every
        // bind.
        holder.itemView.setOnClickListener(v -> open(goods));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void open(HashMap goods) {
        Class<?> screen;
        // The type is compared as text, so both the Integer 21 and the string "21" reach the JD
        // case.
        switch (String.valueOf(goods.get("type"))) {
            case "11":
            case "12":
                screen = ShopTaobaoInfoactivity.class;
                break;
            case "21":
                screen = ShopJingDongInfoactivity.class;
                break;
            case "31":
                screen = ShopPddInfoactivity.class;
                break;
            // Unknown or missing types open nothing.
            default:
                return;
        }
        Intent intent = new Intent(context, screen);
        // The map travels as a Serializable extra, so every value inside it must be serializable
        // too.
        intent.putExtra("good", goods);
        context.startActivity(intent);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.goods_item_title);
            price = itemView.findViewById(R.id.goods_item_price);
        }
    }
}
