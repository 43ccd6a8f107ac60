package unnamed

import android.content.Context
import android.content.Intent
import com.uc.android.activity.StartActivity

/**
 * Restarts the app from the start screen, as a new task.
 */
class RestartLauncher(private val context: Context) {

    fun restart() {
        val intent = Intent(context, StartActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
