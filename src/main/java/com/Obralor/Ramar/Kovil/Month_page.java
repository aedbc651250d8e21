package com.Obralor.Ramar.Kovil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of Main2Activity's pager: a month's name and its events' lines, as Fragment_adaptet
 * puts them in the arguments.
 */
public class Month_page extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.month_page, container, false);
        ((TextView) view.findViewById(R.id.month)).setText(getArguments().getString("month"));
        ((TextView) view.findViewById(R.id.month_events)).setText(getArguments().getString("events"));
        return view;
    }
}
