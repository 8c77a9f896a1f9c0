package com.vallevex.heliaca_tv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Lists the players and stores the chosen index as the string "PREF_PLAYER" in the default
 * preferences, where UlkeActivity listens for it.
 */
public class PrefsFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(R.array.player, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putString("PREF_PLAYER", String.valueOf(which)).apply();
                    }
                }).create();
    }
}
