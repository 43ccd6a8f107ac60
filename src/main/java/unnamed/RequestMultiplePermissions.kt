/*
 * Activity result contract that asks for several permissions at once and yields a map from
 * permission name to whether it was granted. getSynchronousResult avoids launching when the input
 * is empty or everything is already granted. Otherwise the intent from createIntent is launched,
 * and parseResult pairs the returned names with their grant codes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    companion object {
        fun createIntent(input: Array<String>) = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextColors.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val grantResults = input.associate { it to true }
            return SynchronousResult(grantResults)
        }
        // Null tells the caller that at least one permission is missing, so the request intent has
        // to be launched.
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A non-OK result code or missing extras yields an empty map, not a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // zip stops at the shorter array, so names without a grant code are dropped, and toMap
        // keeps the last result for a repeated name.
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(result).toMap()
    }
}
