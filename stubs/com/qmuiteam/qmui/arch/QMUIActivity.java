package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for QMUI's arch module (not served): an activity whose back press goes through doOnBackPressed(). */
public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
