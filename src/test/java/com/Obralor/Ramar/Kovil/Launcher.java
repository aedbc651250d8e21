package com.Obralor.Ramar.Kovil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, where Robolectric is its host: starts Home as Android does and prints the
 * texts that its screen shows. Left out of the default test run (mvn -B test -Dtest=Launcher).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        print(home.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
