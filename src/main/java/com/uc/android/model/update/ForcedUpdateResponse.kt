package com.uc.android.model.update

import unnamed.ok6

/**
 * This wrapper's forcedUpdate is declared non-null and is annotated with ok6 using "android".
 */
data class ForcedUpdateResponse(@field:ok6("android") val forcedUpdate: ForcedUpdate)
