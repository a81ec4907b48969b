/*
 * Shows items one image per item_effect row, with drawableOf mapping each item to its drawable
 * resource. Subclasses fix T and the mapping, as ElectricAdapter and FireAdapter do.
 */
package ec

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.bomb.broken.screen.crack.prank.R

/** A list of effects, one image each. */
open class EffectAdapter<T>(private val activity: Activity, private val drawableOf: (T) -> Int) :
    RecyclerView.Adapter<EffectAdapter.Holder>() {
    /**
     * Callers fill this list directly, and nothing here notifies the adapter. Changes must
     * therefore happen before the adapter is attached, or be followed by a notify call.
     */
    val items = ArrayList<T>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_effect, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only the image is shown; the item's other fields are not displayed.
        holder.image.setImageResource(drawableOf(items[position]))
    }

    override fun getItemCount() = items.size
}
