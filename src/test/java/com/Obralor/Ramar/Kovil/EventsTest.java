/*
 * Checks with Robolectric how Home and Main2Activity show the events of the shipped Json assets,
 * reading the same assets directly to know what to expect. upcoming finds the first entry dated
 * today or later, and the tests expect Home's headline, its latest-events popup and the calendar
 * pager to start from it. FixedHome replaces Home's get_json with lines a test sets, so grouping
 * by day and the empty-list messages can be checked whatever today's date is. The dialog helpers
 * come from HomeTest.
 */
package com.Obralor.Ramar.Kovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /** Home with get_json answering the lines that a test sets, for days that the files can't give. */
    public static class FixedHome extends Home {
        /**
         * Static because Robolectric builds the activity itself, so fixed must set the lines
         * before buildActivity and no constructor can carry them.
         */
        static ArrayList<String> lines;

        @Override
        public ArrayList<String> get_json() {
            // A fresh copy on each call, so changes Home makes to the answer never reach lines and
            // a second call sees the same entries.
            return new ArrayList<String>(lines);
        }
    }

    static Home fixed(String... lines) {
        FixedHome.lines = new ArrayList<String>(Arrays.asList(lines));
        // setup drives the activity through create, start and resume, so the screen is filled
        // before the test reads it.
        return Robolectric.buildActivity(FixedHome.class).setup().get();
    }

    static Home home() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static JSONArray asset(String file) throws Exception {
        return new JSONArray(new String(RuntimeEnvironment.getApplication().getAssets()
                .open("Json/" + file + ".json").readAllBytes(), "UTF-8"));
    }

    static String event(String file, int i) throws Exception {
        return asset(file).getJSONObject(i).getString("event");
    }

    /** Opens Main2Activity on Json/file.json as Home does, and answers its pager. */
    static ViewPager calendar(String file) {
        Intent intent = new Intent().putExtra("filename", file);
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get().findViewById(R.id.vp);
    }

    /** The index of the first shipped entry dated today or later. */
    static int upcoming() throws Exception {
        JSONArray events = asset("events");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Starts at 1 because element 0 is never an event. The loop needs an entry dated today or
        // later, or getJSONObject runs past the end and throws. The yyyy-MM-dd strings compare in
        // date order.
        int i = 1;
        while (events.getJSONObject(i).getString("date").compareTo(today) < 0) {
            i++;
        }
        return i;
    }

    @Test
    public void nextFestivalJoinsBothFilesFirstUpcomingEvent() throws Exception {
        int i = upcoming();
        String line = text(home().findViewById(R.id.textView9));
        assertTrue(line, line.startsWith("Next Festival : "));
        // Entry i is taken from both files, so the test holds only while events_english and events
        // list the same entries in the same order. The headline puts the English text before the
        // Tamil text.
        assertTrue(line, line.contains("\n" + event("events_english", i) + " - " + event("events", i)));
    }

    @Test
    public void nextFestivalAddsTheEventsOfTheSameDay() {
        String first = "Sun Dec 20 - (06:00)\nOpening - திறப்பு";
        String second = "Sun Dec 20 - (18:00)\nProcession - உலா";
        String third = "Sun Dec 20 - (21:00)\nBhajan - பஜனை";
        String later = "Mon Dec 21 - (06:00)\nLater - பின்";
        String then = " !!! >>> Afterwards on the same day >>> ";

        // first and later fall on different days, so only first is shown. Each further same-day
        // entry adds the separator and its text after the newline, with its date and time dropped.
        assertEquals("Next Festival : " + first, text(fixed(first, later).findViewById(R.id.textView9)));
        assertEquals("Next Festival : " + first + then + "Procession - உலா",
                text(fixed(first, second, later).findViewById(R.id.textView9)));
        assertEquals("Next Festival : " + first + then + "Procession - உலா" + then + "Bhajan - பஜனை",
                text(fixed(first, second, third).findViewById(R.id.textView9)));
        // An empty list gives the update notice in place of any festival.
        assertEquals(" **** Kindly update the app to stay connected with the latest temple calendar and events *** ",
                text(fixed().findViewById(R.id.textView9)));
    }

    @Test
    public void latestEventsPopupShowsTheNextThree() throws Exception {
        int i = upcoming();
        Dialog dialog = HomeTest.popup(home(), R.id.openLatest);
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4};
        for (int b = 0; b < 3; b++) {
            String shown = text(dialog.findViewById(buttons[b]));
            assertTrue(shown, shown.endsWith("\n" + event("events_english", i + b) + " - " + event("events", i + b)));
        }
        HomeTest.closes(dialog, R.id.textView21);

        // With one line, the first button shows it whole and the two buttons left over get the
        // update text.
        dialog = HomeTest.popup(fixed("Sun Dec 20 - (06:00)\nOpening - திறப்பு"), R.id.openLatest);
        assertEquals("Sun Dec 20 - (06:00)\nOpening - திறப்பு", text(dialog.findViewById(R.id.button2)));
        assertEquals("Update the app to stay connected", text(dialog.findViewById(R.id.button3)));
        assertEquals("Update the app to stay connected", text(dialog.findViewById(R.id.button4)));
    }

    @Test
    public void eventsPopupOpensTheCalendarInEitherLanguage() {
        Home home = home();
        Dialog dialog = HomeTest.popup(home, R.id.openEvents);
        dialog.findViewById(R.id.textView7).performClick();
        Intent tamil = shadowOf(home).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), tamil.getComponent().getClassName());
        assertEquals("events", tamil.getStringExtra("filename"));
        dialog.findViewById(R.id.textView8).performClick();
        assertEquals("events_english", shadowOf(home).getNextStartedActivity().getStringExtra("filename"));
        HomeTest.closes(dialog, R.id.imageView6);

        // With no lines, the Tamil choice shows a toast and starts no activity.
        home = fixed();
        HomeTest.popup(home, R.id.openEvents).findViewById(R.id.textView7).performClick();
        assertEquals("Kindly Update the app to the latest version to stay connected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void calendarPagesFromTheCurrentMonth() throws Exception {
        int i = upcoming();
        JSONArray events = asset("events");
        String month = events.getJSONObject(i).getString("month");
        int next = i;
        // Walks past the run of the upcoming month to the entry that opens the next page, since
        // Fragment_adaptet groups consecutive entries that have the same month value.
        while (events.getJSONObject(next).getString("month").equals(month)) {
            next++;
        }
        // Month names are taken from events for both files, so the English file must carry the
        // same month values.
        for (String file : new String[] {"events", "events_english"}) {
            ViewPager pager = calendar(file);
            // Running the main looper lets pending fragment transactions finish, so the pages'
            // views exist before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
            assertEquals(month, text(first.findViewById(R.id.month)));
            assertTrue(text(first.findViewById(R.id.month_events)).contains(event(file, i)));
            View second = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
            assertEquals(events.getJSONObject(next).getString("month"), text(second.findViewById(R.id.month)));
            assertTrue(text(second.findViewById(R.id.month_events)).contains(event(file, next)));
        }

        // The JDK's Thai calendar counts years 543 ahead, so every shipped entry is then in the past.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("th", "TH"));
        try {
            ViewPager pager = calendar("events");
            // No run then has a last date at or after today, so Fragment_adaptet drops every month
            // and the pager has no pages.
            assertEquals(0, pager.getAdapter().getCount());
        } finally {
            // Restored in finally, so later tests in the same process keep the default locale even
            // when the assertion fails.
            Locale.setDefault(locale);
        }
    }
}
