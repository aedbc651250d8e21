package com.Obralor.Ramar.Kovil;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages the events of assets Json/filename.json by their month value, one page a month in file
 * order. Element 0 of the array is never read. The first page is the run of the month that
 * Main2Activity.tamil_month names whose last entry is dated today or later, because the file may
 * hold the same month name in two years.
 */
public class Fragment_adaptet extends FragmentStatePagerAdapter {

    ArrayList<String> months = new ArrayList<String>();
    ArrayList<String> events = new ArrayList<String>();

    public Fragment_adaptet(FragmentManager fm, Context baseContext, String filename) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // yyyy-MM-dd strings sort in date order.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        ArrayList<String> last_dates = new ArrayList<String>();

        try {
            InputStream is = baseContext.getAssets().open("Json/" + filename + ".json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            JSONArray obj = new JSONArray(new String(buffer, "UTF-8"));

            for (int i = 1; i < obj.length(); i++) {
                JSONObject data = obj.getJSONObject(i);
                String month = data.getString("month");
                String line = data.getString("date") + " - (" + data.getString("time") + ")\n" + data.getString("event") + "\n\n";
                int last = months.size() - 1;
                if (last >= 0 && months.get(last).equals(month)) {
                    events.set(last, events.get(last) + line);
                    last_dates.set(last, data.getString("date"));
                } else {
                    months.add(month);
                    events.add(line);
                    last_dates.add(data.getString("date"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int first = 0;
        while (first < months.size() && !(months.get(first).equals(Main2Activity.tamil_month)
                && last_dates.get(first).compareTo(formattedDate) >= 0)) {
            first++;
        }
        months.subList(0, first).clear();
        events.subList(0, first).clear();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("month", months.get(position));
        args.putString("events", events.get(position));
        Month_page page = new Month_page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return months.size();
    }
}
