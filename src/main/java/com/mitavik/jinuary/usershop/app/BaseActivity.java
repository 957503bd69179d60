/*
 * Adds nothing to AppCompatActivity and only serves as a common base type.
 */
package com.mitavik.jinuary.usershop.app;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

}
