package ec

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.bomb.broken.screen.crack.prank.R
import ic.ElectricItem

/** The electric effects, one image each. */
class ElectricAdapter(private val activity: Activity) : RecyclerView.Adapter<ElectricAdapter.Holder>() {
    val items = ArrayList<ElectricItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(items[position].drawable)
    }

    override fun getItemCount() = items.size
}
