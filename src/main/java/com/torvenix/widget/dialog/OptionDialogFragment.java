/*
 * Reusable dialog with two modes. The mode depends on whether the arguments hold an items array,
 * not on the type value. Each factory stores its own listener in a field rather than in the
 * arguments. onCreateView hides the views the chosen mode does not use and wires the buttons or
 * list rows. Every handler dismisses before it reports.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.R;

/**
 * Generic confirm or pick-one dialog; the texts it shows depend on its type:
 * <ul>
 * <li>type 2: texts = {title, message, OK button}; the cancel button says "Cancel".</li>
 * <li>type 5: texts = {title, message, description, OK button, cancel button}.</li>
 * <li>{@link #newItemInstance}: a list of items to pick one from, and a cancel button.</li>
 * </ul>
 * Every button and item closes the dialog.
 */
public class OptionDialogFragment extends DialogFragment {

    /**
     * Used by the confirm mode. In list mode the cancel button also checks it, but it is null
     * there.
     */
    public interface OptionDialogListener {
        void onClickOk();

        void onClickCancal();
    }

    /**
     * Gets the tapped row's position and its text.
     */
    public interface OptionItemListener {
        void onItemClickListener(int currentItem, String item);
    }

    /**
     * Argument keys. Whether KEY_ITEMS is present decides the mode in onCreateView.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TEXTS = "texts";
    private static final String KEY_ITEMS = "items";

    private OptionDialogListener optionDialogListener;
    private OptionItemListener optionItemListener;

    /**
     * The listener goes into a field, not the Bundle, so it is gone after the fragment is
     * re-created.
     */
    public static OptionDialogFragment newInstance(int type, String[] texts, OptionDialogListener listener) {
        OptionDialogFragment dialog = new OptionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putStringArray(KEY_TEXTS, texts);
        dialog.setArguments(args);
        // Set directly on the new instance, before it is ever shown.
        dialog.optionDialogListener = listener;
        return dialog;
    }

    /**
     * The type is saved, but list mode never reads it. Only the items array matters.
     */
    public static OptionDialogFragment newItemInstance(int type, String[] items, OptionItemListener listener) {
        OptionDialogFragment dialog = new OptionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putStringArray(KEY_ITEMS, items);
        dialog.setArguments(args);
        dialog.optionItemListener = listener;
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        // A fixed tag, so every instance is added under the same name.
        show(manager, "OptionDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option, container, false);
        Bundle args = getArguments();
        // Only the confirm branch reads this. A value of 5 selects the five-text layout, and any
        // other value selects the three-text one.
        int type = args.getInt(KEY_TYPE);
        TextView titleView = view.findViewById(R.id.dialog_title);
        TextView messageView = view.findViewById(R.id.dialog_message);
        TextView descView = view.findViewById(R.id.dialog_desc);
        ListView listView = view.findViewById(R.id.select_dialog_listview);
        TextView okView = view.findViewById(R.id.btn_ok);
        TextView cancelView = view.findViewById(R.id.btn_cancel);

        final String[] items = args.getStringArray(KEY_ITEMS);
        // A non-null items array picks list mode, whatever the type is.
        if (items != null) {
            // Pick one: only the list and a cancel button.
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            okView.setVisibility(View.GONE);
            // Each row inflates dialog_item_view and writes the string into its item_text view.
            listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dialog_item_view, R.id.item_text, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    dismiss();
                    if (optionItemListener != null) {
                        // The position indexes the same array the adapter shows. For items
                        // {"A","B"}, a tap on the second row reports 1 and "B".
                        optionItemListener.onItemClickListener(position, items[position]);
                    }
                }
            });
            // In list mode the cancel button always uses the built-in cancel string.
            cancelView.setText(R.string.str_cancel);
        } else {
            // In confirm mode texts must not be null. It needs at least three entries, or five
            // when the type is 5, or an index below fails.
            String[] texts = args.getStringArray(KEY_TEXTS);
            listView.setVisibility(View.GONE);
            titleView.setText(texts[0]);
            messageView.setText(texts[1]);
            // For type 5 with {"T","M","D","Yes","No"}, all five texts fill the views. For any
            // other type, {"T","M","Yes"} fills the title, message and OK button, and the
            // description is hidden.
            if (type == 5) {
                descView.setText(texts[2]);
                okView.setText(texts[3]);
                cancelView.setText(texts[4]);
            } else {
                descView.setVisibility(View.GONE);
                okView.setText(texts[2]);
                cancelView.setText(R.string.str_cancel);
            }
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (optionDialogListener != null) {
                        optionDialogListener.onClickOk();
                    }
                }
            });
        }
        // Wired in both modes. In list mode newItemInstance never sets optionDialogListener, so
        // cancel there only closes the dialog.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (optionDialogListener != null) {
                    optionDialogListener.onClickCancal();
                }
            }
        });
        return view;
    }
}
