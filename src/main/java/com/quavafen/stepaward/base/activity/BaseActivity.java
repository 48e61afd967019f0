package com.quavafen.stepaward.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's own screens, which the activity stack reports by their titles. */
public abstract class BaseActivity extends AppCompatActivity {
}
