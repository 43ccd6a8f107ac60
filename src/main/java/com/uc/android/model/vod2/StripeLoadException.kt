/*
 * An IOException that carries a message and an integer code, which defaults to 0.
 */
package com.uc.android.model.vod2

import java.io.IOException

class StripeLoadException(override val message: String, val code: Int = 0) : IOException(message)
