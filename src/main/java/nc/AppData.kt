package nc

import ic.ElectricItem
import ic.FireItem

/** The effect lists the screens fill. */
object AppData {
    /**
     * Process-wide; entries outlive each screen, so filling must not add duplicates.
     */
    val electricList = ArrayList<ElectricItem>()
    val items = ArrayList<FireItem>()
}
