/*
 * Wraps one ForcedUpdate; its field is tagged ct2 with the name "android".
 */
package com.uc.android.model.NewApi.update

import unnamed.ct2

data class ForcedUpdateResponse(@field:ct2("android") val forcedUpdate: ForcedUpdate)
