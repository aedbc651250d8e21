/*
 * Checks with Robolectric the taps on Home's screen: which address each view or popup control
 * opens, which views only show a toast, and that each popup tested closes from its close control.
 * popup and closes are shared with EventsTest; opens clicks a view and reads the intent it started
 * from Robolectric's queue. A new Home is built for each test because JUnit makes a new instance
 * of the class per test method.
 */
package com.Obralor.Ramar.Kovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    Home home = Robolectric.buildActivity(Home.class).setup().get();

    static Dialog popup(Activity activity, int opener) {
        activity.findViewById(opener).performClick();
        // Takes the dialog most recently shown, so the opener's click must be what shows a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void closes(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Clicks the view and answers the address that the started intent opens. */
    String opens(View view) {
        view.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees the next one
        // and null once none are left.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void startsWithScrollingHeadlines() {
        // A marquee TextView scrolls only while selected, so these three headlines must be
        // selected from the start.
        assertTrue(home.findViewById(R.id.textView6).isSelected());
        assertTrue(home.findViewById(R.id.textView9).isSelected());
        assertTrue(home.findViewById(R.id.textView27).isSelected());
    }

    @Test
    public void websiteIsUnderConstruction() {
        for (int id : new int[] {R.id.imageView15, R.id.editTextwebsite}) {
            // Cleared on each round, so the toast from the previous view can't satisfy the check.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("Website under construction.Stay tuned for update.", ShadowToast.getTextOfLatestToast());
        }
        // Neither tap may start an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void linksOpenTheirPages() {
        assertEquals("https://maker.example/page/", opens(home.findViewById(R.id.imageView12)));
        assertEquals("https://maker.example/page/", opens(home.findViewById(R.id.editText6)));
        assertEquals("https://temple.example/page", opens(home.findViewById(R.id.button)));
        assertEquals("https://temple.example/page", opens(home.findViewById(R.id.editTextfb)));
    }

    @Test
    public void mapsOpensTheGeoQueryOnlyWhereMapsResolves() {
        // The tap starts the web maps intent and nothing more while no maps app resolves.
        assertEquals("http://maps.google.com/maps?saddr=", opens(home.findViewById(R.id.imageView3)));
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0.0,0.0?q=Example+Temple+Example+Street+Example+City"));
        geo.setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        // Makes the package manager resolve this geo intent to the maps package.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(geo, maps);
        // Robolectric hands back the started intents last first.
        assertEquals(geo.getDataString(), opens(home.findViewById(R.id.editText2)));
        // The web maps intent still follows the geo one.
        assertEquals("http://maps.google.com/maps?saddr=", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void popupsOpenTheirPagesAndClose() {
        closes(popup(home, R.id.openPopup), R.id.imageView22);

        Dialog contact = popup(home, R.id.openContact);
        assertEquals("https://contact.example/profile", opens(contact.findViewById(R.id.imageView20)));
        closes(contact, R.id.imageView22);

        Dialog gallery = popup(home, R.id.openGallery);
        // The gallery popup reuses textView7 and textView8, the ids the events and info popups use
        // for their two choices.
        assertEquals("https://temple.example/page/photos", opens(gallery.findViewById(R.id.textView7)));
        assertEquals("https://temple.example/page/videos", opens(gallery.findViewById(R.id.textView8)));
        closes(gallery, R.id.imageView6);
    }

    @Test
    public void infoPopupOpensBothInfoScreens() {
        Dialog dialog = popup(home, R.id.openInfo);
        dialog.findViewById(R.id.textView7).performClick();
        Intent tamil = shadowOf(home).getNextStartedActivity();
        dialog.findViewById(R.id.textView8).performClick();
        Intent english = shadowOf(home).getNextStartedActivity();
        closes(dialog, R.id.imageView6);
        assertEquals(Info.class.getName(), tamil.getComponent().getClassName());
        assertEquals(Info_English.class.getName(), english.getComponent().getClassName());
        // The Tamil screen is checked for a Tamil word and the English one for an English word,
        // each taken from the first text the screen shows.
        assertTrue(page(Robolectric.buildActivity(Info.class, tamil).setup().get()).contains("நிகழ்வுகள்"));
        assertTrue(page(Robolectric.buildActivity(Info_English.class, english).setup().get()).contains("festivals"));
    }

    static String page(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the content's first child is a ViewGroup whose first child is a TextView; any
        // other layout throws ClassCastException.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
