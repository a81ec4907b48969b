package fc

import android.app.Activity
import ec.EffectAdapter
import ic.FireItem

/** The fire effects. */
class FireAdapter(activity: Activity) : EffectAdapter<FireItem>(activity, FireItem::drawable)
