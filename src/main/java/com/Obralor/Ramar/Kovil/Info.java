/*
 * Displays the activity_info layout and nothing else; Home's info popup starts it.
 */
package com.Obralor.Ramar.Kovil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
