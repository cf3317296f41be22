package app.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

/**
 * One bid row of the auction record list: bidder, time, price and status.
 */
class AuctionRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById(R.id.auction_record_tv_name)!!
    val timeText: TextView = itemView.findViewById(R.id.auction_record_tv_time)!!
    val priceText: TextView = itemView.findViewById(R.id.auction_record_tv_price)!!
    val statusText: TextView = itemView.findViewById(R.id.auction_record_tv_status)!!
}
