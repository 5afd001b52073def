package allah.reza.peste.poolaki

import allah.reza.peste.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.tapsell.plus.Aa

/**
 * The store's products, one row each (title and price). A tap on a row hands its product to
 * onClick, which starts its purchase.
 */
class ProductAdapter(private val products: MutableList<Aa>, private val onClick: (Aa) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvname)
        val price: TextView = view.findViewById(R.id.tvprice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.clv_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.title.text = product.title
        holder.price.text = product.price
        holder.itemView.setOnClickListener { onClick(product) }
    }

    override fun getItemCount(): Int = products.size
}
