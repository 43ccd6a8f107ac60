package com.uc.android.activity;

import android.os.Bundle;

import com.ug.eon.android.R;

/**
 * Brand (service provider) and language choice before sign-in. Its content belongs to a later
 * step; for now it only shows its layout.
 */
public class LanguageAndSPActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_and_sp);
    }
}
