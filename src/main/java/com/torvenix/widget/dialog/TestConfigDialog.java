/*
 * Server-address editor built on an AlertDialog with one text field. One shared instance comes
 * from getInstance, and show adds it only when it is not already added. OK saves the trimmed text
 * in a static field and passes it to ApiManager. Cancel just closes.
 */
package com.torvenix.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.BCApplication;
import com.torvenix.net.ApiManager;

/**
 * Test environment only: lets the tester point the app at another server.
 */
public class TestConfigDialog extends DialogFragment {

    /**
     * A single instance shared by all callers. The isAdded check in show relies on that to prevent
     * a second copy.
     */
    private static TestConfigDialog instance;
    /**
     * Static, so the last entered address is kept for the process's lifetime and filled in the
     * next time the dialog opens.
     */
    private static String serverUrl;

    public static TestConfigDialog getInstance() {
        if (instance == null) {
            instance = new TestConfigDialog();
        }
        return instance;
    }

    public void show(FragmentManager manager, Activity activity) {
        // Showing twice while the dialog is already added would add the same fragment again, so
        // the call is ignored then.
        if (!isAdded()) {
            show(manager, "TestConfigDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText url = new EditText(getActivity());
        // Fills in the last address typed here, or the application's base URL before any edit.
        url.setText(serverUrl != null ? serverUrl : BCApplication.getInstance().getBaseUrl());
        return new AlertDialog.Builder(getActivity())
                .setTitle("Server")
                .setView(url)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed first, so stray spaces around a pasted address do
                        // not reach the network layer.
                        serverUrl = url.getText().toString().trim();
                        ApiManager.getInstance().setServerUrl(serverUrl);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
