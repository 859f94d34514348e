/*
 * Stand-in for the Kindle store's purchase screen. The store's billing is not rebuilt here:
 * this screen always answers unpaid and writes no purchase or subscription flag.
 */
package com.vellanex.grade12english;

import android.app.Activity;
import android.os.Bundle;

public class InAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
