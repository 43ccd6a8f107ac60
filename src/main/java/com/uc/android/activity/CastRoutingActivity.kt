/*
 * Finishes during onCreate, so launching it displays nothing of its own.
 */
package com.uc.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CastRoutingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()
    }
}
