/*
 * Drives the app's home screen: onCreate binds icons and labels to toasts, web pages and a map
 * search, then writes the upcoming events into a scrolling label. get_json reads
 * events_english.json and events.json from assets, pairs their entries by array index and returns
 * up to three distinct descriptions for today or later. get_the_available_events turns such a list
 * into exactly three strings, padding with a placeholder. Every popup method reuses the single
 * myDialog, replacing its content view and rebinding its listeners before each show, and some
 * popups start Info, Info_English or Main2Activity. Event assets are reread on every call, with
 * nothing cached between calls.
 */
package com.Obralor.Ramar.Kovil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity {

    /**
     * img and txv are rebound view by view in onCreate. No listener reads them, so only their last
     * lookups survive, and the event text later goes to whatever txv holds at that point.
     */
    ImageView img, img1;
    TextView txv, txv1;
    Button btn;
    Dialog myDialog;
    /**
     * Captured once when the activity is constructed; get_json works from its own local date and
     * formatters instead of these fields.
     */
    Date date = Calendar.getInstance().getTime();
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
    String formattedDate = df.format(date);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // One Dialog per activity, shared by every popup method below; each of them replaces its
        // content view before showing it.
        myDialog = new Dialog(this);


        //------------------------------------- Marquee ***********************

        txv = findViewById(R.id.textView6);
        // For a TextView whose ellipsize mode is marquee, being selected is what makes the text
        // scroll.
        txv.setSelected(true);

        //------------------------------------- Web Site ***********************

        img = findViewById(R.id.imageView15);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both the website icon and its label only show this toast and open nothing.
                Toast.makeText(getBaseContext(),
                        "Website under construction.Stay tuned for update.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        txv = findViewById(R.id.editTextwebsite);
        txv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(getBaseContext(),
                        "Website under construction.Stay tuned for update.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        //------------------------------------- Facebook Page ***********************

        img = findViewById(R.id.imageView12);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                // A plain ACTION_VIEW with an https URI lets whichever app handles that link open
                // it; the editText6 label below does the same.
                browse.setData(Uri.parse("https://maker.example/page/"));
                startActivity(browse);
            }
        });

        txv = findViewById(R.id.editText6);
        txv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                browse.setData(Uri.parse("https://maker.example/page/"));
                startActivity(browse);
            }
        });

        //------------------------------------- Google Maps ***********************

        img = findViewById(R.id.imageView3);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A generic maps URL is started first. Then, only if the Google Maps package can
                // resolve the geo query, that query is started as well, so one tap can launch two
                // activities.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="));
                startActivity(intent);



                Uri gmmIntentUri = Uri.parse("geo:0.0,0.0?q=Example+Temple+Example+Street+Example+City");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage pins the intent to that one app, and resolveActivity returns null
                // when the app is absent, which skips the second start.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }


            }
        });

        txv = findViewById(R.id.editText2);
        txv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="));
                startActivity(intent);




                Uri gmmIntentUri = Uri.parse("geo:0.0,0.0?q=Example+Temple+Example+Street+Example+City");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }



            }
        });

        //------------------------------------- Facebook ***********************

        btn = findViewById(R.id.button);
        // The button and the editTextfb label below open the same page.
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://temple.example/page"));
                startActivity(intent);
            }
        });


        txv = findViewById(R.id.editTextfb);
        txv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://temple.example/page"));
                startActivity(intent);
            }
        });



        //------------------------------------- Latest Events ***********************


        txv = findViewById(R.id.textView9);
        // txv now holds textView9, and every setText in the branches below writes to it; txv1 only
        // gets the marquee selection.
        txv.setSelected(true);

        txv1 = findViewById(R.id.textView27);
        txv1.setSelected(true);




        // Holds up to three distinct entries for today or later, in file order. Each entry begins
        // with a 10-character prefix (day name, month name, day of month).
        ArrayList<String> event_json = get_json();

        // With trim true, each element is just that 10-character prefix, or the placeholder text
        // when the list is shorter. Comparing date1 to date3 then shows which entries share a day.
        ArrayList<String> event_date = get_the_available_events(event_json,true);
        String date1 = event_date.get(0);
        String date2 = event_date.get(1);
        String date3 = event_date.get(2);





        // The four branches are mutually exclusive. For example, a single event gives date2 and
        // date3 the placeholder, which never equals a real prefix, so only the first branch runs.
        // Two events on one day give date1 equal to date2 and date3 the placeholder, so only the
        // second branch runs.
        if (!event_json.isEmpty())
        {

            if (!event_json.isEmpty()&& ((!date1.equals(date2)) && (!date1.equals(date3))))//Date 1 Available
            {
                txv.setText("Next Festival : " + event_json.get(0));
                Log.d("msg",date1);

            }

            if (!event_json.isEmpty()&& ((date1.equals(date2)) && (!date1.equals(date3))))//Date 1 & Date 2 Available
            {
                // substring(21) keeps the second entry from index 21 on, dropping its 10-character
                // date prefix and the 11 characters after it. An entry shorter than 21 characters
                // would throw StringIndexOutOfBoundsException here.
                txv.setText("Next Festival : " + event_json.get(0) + " !!! >>> Afterwards on the same day >>> " + event_json.get(1).substring(21, event_json.get(1).length()));
                Log.d("msg",date1+date2);
            }

            if (!event_json.isEmpty()&&((!date1.equals(date2)) && (date1.equals(date3))))//Date 1 & Date 3 Available
            {
                txv.setText("Next Festival : " + event_json.get(0) + " !!! >>> Afterwards on the same day >>> " + event_json.get(2).substring(21, event_json.get(2).length()));
                Log.d("msg",date1+date3);
            }

            // All three entries share one day, so the second and third are appended after the
            // first in list order.
            if (!event_json.isEmpty()&&((date1.equals(date2)) && (date1.equals(date3)))) //Date 1 & Date 2 & Date 3 Available

            {
                txv.setText("Next Festival : " + event_json.get(0) + " !!! >>> Afterwards on the same day >>> " + event_json.get(1).substring(21, event_json.get(1).length()) + " !!! >>> Afterwards on the same day >>> " + event_json.get(2).substring(21, event_json.get(2).length()));
                Log.d("msg",date1+date2+date3);
            }




        }

        // The list is empty when an asset could not be read or parsed before any match, or when no
        // entry is dated today or later.
        if (event_json.isEmpty())
        {
            txv.setText(" **** Kindly update the app to stay connected with the latest temple calendar and events *** ");
        }


    }


    //*****************************************************************************************


    public void ShowPopup(View v) {



        // Shows popup_window in the shared dialog; its imageView22 only dismisses it. The public
        // void (View) form matches what an android:onClick layout attribute calls, and v is not
        // read.
        myDialog.setContentView(R.layout.popup_window);

        ImageView img0 = myDialog.findViewById(R.id.imageView22);
        img0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }

    /**
     * Shows popup_contact: imageView20 opens a profile page and imageView22 closes the dialog.
     */
    public void ShowPopup2(View v) {

        myDialog.setContentView(R.layout.popup_contact);


        ImageView img0 = myDialog.findViewById(R.id.imageView22);




        ImageView img1 = myDialog.findViewById(R.id.imageView20);
        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                // With the browsable category added, only activities that declare that category in
                // their filter can handle the link.
                browse.addCategory(Intent.CATEGORY_BROWSABLE);
                browse.setData(Uri.parse("https://contact.example/profile"));
                startActivity(browse);
            }
        });









        img0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });


        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }


    /**
     * Shows the two-button chooser. Each button rereads the event assets on click and starts
     * Main2Activity only when at least one entry is dated today or later, passing the asset name
     * to use in the filename extra.
     */
    public void events(View v) {

        myDialog.setContentView(R.layout.tamil_english_event);


        Button txt1 = myDialog.findViewById(R.id.textView7);
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ArrayList<String> event_json = get_json();
                if (!event_json.isEmpty()) {


                    Intent intent = new Intent(Home.this, Main2Activity.class);
                    Bundle extras = new Bundle();

                    // Main2Activity reads this key from its extras and hands the value to its
                    // pager adapter.
                    extras.putString("filename", "events");
                    intent.putExtras(extras);

                    startActivity(intent);
                } else {
                    // Reached when get_json found nothing for today or later, or failed to read
                    // the assets.
                    Toast.makeText(getBaseContext(),
                            "Kindly Update the app to the latest version to stay connected",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button txt2 = myDialog.findViewById(R.id.textView8);
        txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> event_json = get_json();
                if (!event_json.isEmpty()) {


                    Intent intent = new Intent(Home.this, Main2Activity.class);
                    Bundle extras = new Bundle();

                    extras.putString("filename", "events_english");
                    intent.putExtras(extras);

                    startActivity(intent);
                } else {
                    Toast.makeText(getBaseContext(),
                            "Kindly Update the app to the latest version to stay connected",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


        ImageView img0 = myDialog.findViewById(R.id.imageView6);
        img0.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }


    public void ShowPopup4(View v) { //Gallery -------------------------------------

        // textView7 and textView8 act as buttons that open the photos and videos pages, and
        // imageView6 dismisses the dialog.
        myDialog.setContentView(R.layout.gallery);


        Button txt1 = myDialog.findViewById(R.id.textView7);
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                browse.addCategory(Intent.CATEGORY_BROWSABLE);
                browse.setData(Uri.parse("https://temple.example/page/photos"));
                startActivity(browse);

            }
        });

        Button txt2 = myDialog.findViewById(R.id.textView8);
        txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                browse.addCategory(Intent.CATEGORY_BROWSABLE);
                browse.setData(Uri.parse("https://temple.example/page/videos"));
                startActivity(browse);

            }
        });


        ImageView img0 = myDialog.findViewById(R.id.imageView6);
        img0.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }

    public void ShowPopup_info(View v) {

        // Reuses the tamil_english_event layout, so the same button ids as in events() lead here
        // to Info and Info_English instead of Main2Activity.
        myDialog.setContentView(R.layout.tamil_english_event);


        Button txt1 = myDialog.findViewById(R.id.textView7);
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Home.this, Info.class);


                startActivity(intent);


            }
        });

        Button txt2 = myDialog.findViewById(R.id.textView8);
        txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Home.this, Info_English.class);


                startActivity(intent);


            }
        });


        ImageView img0 = myDialog.findViewById(R.id.imageView6);
        img0.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }

    /**
     * Lists the next events on three buttons. With trim false each button gets the full entry
     * text, and any slot past the end of the list shows the placeholder.
     */
    public void ShowPopup3(View v) {

        myDialog.setContentView(R.layout.latest_event);


        TextView txt1 = myDialog.findViewById(R.id.textView21);

        ArrayList<String> json_event = get_json();
        ArrayList<String> event_date = get_the_available_events(json_event,false);


        Button btn1 = myDialog.findViewById(R.id.button2);
        Button btn2 = myDialog.findViewById(R.id.button3);
        Button btn3 = myDialog.findViewById(R.id.button4);


        // event_date always has exactly three elements, so these gets cannot go out of range.
        btn1.setText(event_date.get(0));
        btn2.setText(event_date.get(1));
        btn3.setText(event_date.get(2));


        // Here the textView21 label, not an image, closes the dialog.
        txt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// making the background clear
        myDialog.show();

    }


    //********* Function to get and connect json
    public ArrayList<String> get_json() {


        // Builds the list from events_english.json (obj) and events.json (obj1), pairing their
        // entries by index.
        ArrayList<String> Temple_detail = new ArrayList<String>();

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing formattedDate back below yields midnight today, and entry dates also parse to
        // midnight. So equals matches an entry for today, after matches a later day, and past days
        // are skipped.
        String formattedDate = df.format(date);

        String json = null;
        String json1 = null;
        try {
            InputStream is = getAssets().open("Json/events_english.json");
            // The buffer is sized from available() and filled by a single read, so the whole file
            // is expected to arrive in that one call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            JSONArray obj = new JSONArray(json);




            InputStream is1 = getAssets().open("Json/events.json");
            int size1 = is1.available();

            byte[] buffer1 = new byte[size1];

            is1.read(buffer1);

            is1.close();

            json1 = new String(buffer1, "UTF-8");

            JSONArray obj1 = new JSONArray(json1);

            // Starts at index 1, so element 0 of either array is never read. obj1 needs an object
            // at every index reached; otherwise a JSONException ends the loop and the entries
            // collected so far are returned.
            for (int i = 1; i < obj.length(); i++) {
                JSONObject data = obj.getJSONObject(i);

                if ((df.parse(data.getString("date"))).equals(df.parse(formattedDate))) {
                    Date date1 = df1.parse(data.getString("date"));
                    JSONObject data1 = obj1.getJSONObject(i);
                    // Date.toString begins with the day name, month name and day of month, which
                    // substring(0, 10) keeps. date, time and the first event come from the English
                    // file, and only the second event comes from events.json at the same index.
                    Temple_detail.add(date1.toString().substring(0, 10) + " - Today" + " " + " - (" + data.getString("time") + ")" + "\n" + data.getString("event") + " - " + data1.getString("event")  );
                }




                // No entry can satisfy both this condition and the equality above, so each index
                // adds at most one string.
                if (df.parse(data.getString("date")).after(df.parse(formattedDate))) {
                    Date date1 = df1.parse(data.getString("date"));
                    Log.d("dat",date1.toString());
                    JSONObject data1 = obj1.getJSONObject(i);

                    Temple_detail.add(date1.toString().substring(0, 10) + " - (" + data.getString("time") + ")" + "\n" + data.getString("event") + " - " + data1.getString("event") );
                }


                // Stops after three matches in file order; if the file is not sorted by date,
                // these need not be the three earliest.
                if (Temple_detail.size() == 3)
                    break;

            }
        } catch (IOException e) {
            // Each failure is only logged, and the list collected up to that point is still
            // returned, possibly empty.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }




        // LinkedHashSet drops identical strings while keeping first-seen order, so the result can
        // hold fewer than three entries even after three were collected.
        Set<String> set = new LinkedHashSet<String>(Temple_detail);

        ArrayList<String> temple_detail = new ArrayList<String>(set);


        return temple_detail;


    }



    /**
     * Always returns exactly three strings: the first three entries of Temple_detail, cut to their
     * 10-character prefix when trim is true, with the placeholder in any slot whose lookup throws.
     * For example, a one-entry list with trim true yields that entry's prefix followed by two
     * placeholders.
     */
    public ArrayList<String> get_the_available_events(ArrayList<String> Temple_detail, Boolean trim)
    {
        String NOT_FOUND = "Update the app to stay connected";

        String date1 = NOT_FOUND;
        try {
            // Any exception leaves the placeholder in place, such as IndexOutOfBoundsException for
            // a missing element or StringIndexOutOfBoundsException for an entry under 10
            // characters.
            if (trim)
                date1 = Temple_detail.get(0).substring(0, 10);
            else
                date1 = Temple_detail.get(0);

        } catch (Exception e) {
        }


        String date2 = NOT_FOUND;
        try {
            if (trim)
                date2 = Temple_detail.get(1).substring(0, 10);
            else
                date2 = Temple_detail.get(1);

        } catch (Exception e) {
        }


        String date3 = NOT_FOUND;
        try {
            if (trim)
                date3 = Temple_detail.get(2).substring(0, 10);
            else
                date3 = Temple_detail.get(2);

        } catch (Exception e) {
        }


        ArrayList<String> tam_eve = new ArrayList<String>();


        tam_eve.add(date1);
        tam_eve.add(date2);
        tam_eve.add(date3);

        return tam_eve;
    }

}
