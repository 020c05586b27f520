/*
 * Shows the fragment_lalala layout and nothing else: onCreateView inflates it for the container
 * without attaching it.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevo.mvpcleanarchitecture.R;

public class LalalaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lalala, container, false);
    }
}
