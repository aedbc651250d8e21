package com.Obralor.Ramar.Kovil;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

public class Main2Activity extends FragmentActivity {

    ViewPager mViewPager;
    /**
     * This is static, so every instance shares it and each onCreate overwrites it.
     */
    public static String tamil_month;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        // This is set before the pager adapter is created. It is null when events.json has no
        // entry dated today or later, and the pager then has no pages.
        tamil_month = new json().get_json(getApplicationContext());

        mViewPager = findViewById(R.id.vp);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Callers must put the filename extra on the intent, because getExtras returns null when
        // an intent has no extras.
        String filename = extras.getString("filename");

        Fragment_adaptet pageAdapter = new Fragment_adaptet(getSupportFragmentManager(), getApplicationContext(),filename);
        mViewPager.setAdapter(pageAdapter);

    }

    public String gettam_month()
    {
        return (tamil_month);
    }
}
