/*
 * Lists orders as cards showing name, status, time and payment method, each taken from four
 * parallel lists at the same index. getItemCount uses only orderNames, so the other three lists
 * must be at least as long or binding throws an index error. The status line is green when the
 * status is exactly "Order Placed" and red otherwise. Each card's button opens AdminViewOrder for
 * the order name currently shown on that card.
 */
package com.d.uday.fpsdayalbagh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import static android.content.ContentValues.TAG;

public class MyRecyclerViewAdapter3 extends RecyclerView.Adapter<MyRecyclerViewAdapter3.ViewHolder3> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Parallel lists: index i of each one describes the same order.
     */
    private List<String> orderNames,orderStatus,orderTime,paymentMethod;
    private Map<String, Object> data;


    // data is passed into the constructor
    MyRecyclerViewAdapter3(Context context, List<String> orderNames, List<String> orderStatus, List<String> orderTime, List<String> paymentMethod, Map<String, Object> data) {
        this.mInflater = LayoutInflater.from(context);
        this.orderNames=orderNames;
        this.orderStatus=orderStatus;
        this.orderTime=orderTime;
        this.paymentMethod=paymentMethod;
        this.data=data;
        this.context=context;

        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_card_3, parent, false);
        return new ViewHolder3(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder3 holder, int position) {
        // The position indexes all four lists, so they must stay in step whenever one of them is
        // changed.
        final String name = orderNames.get(position);
        String status = orderStatus.get(position);
        String time = orderTime.get(position);
        String payment = paymentMethod.get(position);

        // Both coloured strings are built on each bind and the status check picks one. The span
        // covers the full length, so the "Order Status: " prefix is coloured too; status
        // "Delivered" gives 14 + 9 = 23 characters.
        SpannableString orderPlaced = new SpannableString("Order Status: "+status);
        SpannableString orderOthers=new SpannableString("Order Status: "+status);

        ForegroundColorSpan spanforAccepted = new ForegroundColorSpan(Color.GREEN);
        ForegroundColorSpan spanforOthers=new ForegroundColorSpan(Color.RED);

        Log.d(TAG,"Length.........."+orderPlaced.length()+"     "+orderOthers.length());

        orderPlaced.setSpan(spanforAccepted, 0, orderPlaced.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderOthers.setSpan(spanforOthers, 0, orderOthers.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The comparison is exact and case-sensitive, so "order placed" shows in red.
        if(status.equals("Order Placed"))
        {
            holder.orderStatus.setText(orderPlaced); }
        else {

            holder.orderStatus.setText(orderOthers);

        }

        holder.orderName.setText(name);
        holder.orderTime.setText("Order Time: "+time);
        holder.paymentMethod.setText("Payment Method: "+payment);

        Log.d(TAG,"ORDER NAMES: "+orderNames);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return orderNames.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * As an inner class, the holder reads the adapter's context and click listener directly.
         */
        TextView orderName,orderTime,paymentMethod,orderStatus;
        Button viewOrderButton;

        ViewHolder3(View itemView) {
            super(itemView);

            orderName = itemView.findViewById(R.id.order_name);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            orderTime=itemView.findViewById(R.id.customer_order_time);
            paymentMethod=itemView.findViewById(R.id.admin_activity_payment_method);
            viewOrderButton=itemView.findViewById(R.id.viewOrderButton);

            // The button listener is set once per holder, not on each bind, because it reads the
            // name from the label at click time rather than from a captured position.
            viewOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewOrderButtonAction();

                }
            });

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Position is the current adapter position; nothing happens when no listener is set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        public void viewOrderButtonAction()
        {
            Intent i = new Intent(context, AdminViewOrder.class);
            // The extra is the label's CharSequence, the name set by the latest bind, so a
            // recycled holder sends the order it currently shows.
            i.putExtra("ORDER_NAME", orderName.getText());
            context.startActivity(i);
        }


    }
    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Holds one listener; a later call replaces it.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
