/*
 * Subclasses LanguageAndSPActivity without overriding anything, so all its behaviour comes from
 * the parent.
 */
package com.uc.android.activity

class LanguageAndSPActivityLandscape : LanguageAndSPActivity()
