package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Base of the app's text fields.
 */
open class BaseEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
