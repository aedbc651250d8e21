/*
 * Reads events.json from assets in one pass and walks its entries in file order, comparing whole
 * days only. It stops at the first entry dated today or later. Main2Activity stores the result in
 * its static field before building its pager. Read and parse failures are only logged, so they end
 * the search early.
 */
package com.Obralor.Ramar.Kovil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the month value of the first events.json entry dated today or later, or null when there
 * is none. Element 0 of the array is never read.
 */
public class json {

    public String get_json(Context baseContext) {


        ArrayList<String> Temple_detail = new ArrayList<String>();

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing this string back gives midnight today, and entry dates parse to midnight too, so
        // equals means today and after means a later day.
        String formattedDate = df.format(date);

        String json = null;

        try {

            InputStream is = baseContext.getAssets().open("Json/events.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            JSONArray obj = new JSONArray(json);

            for (int i = 1; i < obj.length(); i++) {
                JSONObject data = obj.getJSONObject(i);

                if ((df.parse(data.getString("date"))).equals(df.parse(formattedDate))) {
                    Temple_detail.add(data.getString("month"));


                }

                if (df.parse(data.getString("date")).after(df.parse(formattedDate))) {
                    Temple_detail.add(data.getString("month"));

                }


                // The loop stops on the first match, so at most one month is collected; past
                // entries add nothing.
                if (Temple_detail.size() == 1)
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // null when no entry dated today or later was found.
        return(Temple_detail.isEmpty() ? null : Temple_detail.get(0));


    }

}
