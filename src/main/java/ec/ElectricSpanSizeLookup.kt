package ec

import androidx.recyclerview.widget.GridLayoutManager

/** The id-99 slot spans both columns of the grid; every effect takes one. */
class ElectricSpanSizeLookup(private val adapter: ElectricAdapter) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Each position must be within items. An item with id 99 fills two spans and every other item
     * fills one.
     */
    override fun getSpanSize(position: Int) = if (adapter.items[position].id == 99) 2 else 1
}
