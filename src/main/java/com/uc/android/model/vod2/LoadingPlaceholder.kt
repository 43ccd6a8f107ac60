/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.uc.android.model.vod2

class LoadingPlaceholder
