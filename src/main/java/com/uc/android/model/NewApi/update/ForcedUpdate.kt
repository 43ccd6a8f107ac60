/*
 * Holds minimum and current version numbers plus an optional current version name.
 */
package com.uc.android.model.NewApi.update

data class ForcedUpdate(val minVersion: Int, val currentVersion: Int, val currentVersionName: String?)
