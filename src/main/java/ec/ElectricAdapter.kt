package ec

import android.app.Activity
import ic.ElectricItem

/** The electric effects. */
class ElectricAdapter(activity: Activity) : EffectAdapter<ElectricItem>(activity, ElectricItem::drawable)
