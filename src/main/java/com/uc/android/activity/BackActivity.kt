/*
 * Closes itself as soon as it is created and calls PipManager.switchToMain while being destroyed.
 */
package com.uc.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.PipManager

class BackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun onDestroy() {
        PipManager.switchToMain()
        super.onDestroy()
    }
}
