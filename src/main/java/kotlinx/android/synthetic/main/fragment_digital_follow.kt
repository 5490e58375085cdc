/*
 * The views of layout fragment_digital_follow as properties of the fragment showing it, as the
 * Kotlin Android Extensions plugin generates them for
 * `import kotlinx.android.synthetic.main.fragment_digital_follow.*`.
 */
package kotlinx.android.synthetic.main.fragment_digital_follow

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.fentaren.tips.user.R

/**
 * Looks up fl_container in the fragment's view on every access and throws if the fragment
 * currently has no view.
 */
val Fragment.fl_container: FrameLayout
    get() = view!!.findViewById(R.id.fl_container)
