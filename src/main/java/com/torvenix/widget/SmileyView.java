/*
 * Shows a fixed set of emoji in an eight-column grid followed by one delete key, and edits a bound
 * EditText when a key is tapped. An emoji key turns its code point into a string and replaces the
 * current selection with it, or inserts it at the cursor when nothing is selected. The delete key
 * sends a down and up KEYCODE_DEL pair to the EditText. Taps do nothing until bindEditText has
 * been called.
 */
package com.torvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji panel: a grid of emoji whose tap puts the emoji into the bound EditText at the cursor;
 * the last key deletes the character before the cursor.
 */
public class SmileyView extends LinearLayout {

    /**
     * Unicode code points. Character.toChars turns each into one or two chars, so a code point
     * above 0xFFFF becomes a surrogate pair.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F617, 0x1F61A, 0x1F61C, 0x1F61D,
            0x1F60E, 0x1F60F, 0x1F612, 0x1F614, 0x1F622, 0x1F62D, 0x1F620, 0x1F621,
            0x1F633, 0x1F631, 0x1F628, 0x1F630, 0x1F634, 0x1F637, 0x1F642, 0x1F643,
            0x1F917, 0x1F914, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F44B, 0x1F4AA, 0x270C,
            0x2764, 0x1F495, 0x1F496, 0x1F494, 0x1F48B, 0x1F339, 0x1F381, 0x1F389,
    };
    /**
     * Label of the extra key at position EMOJI.length.
     */
    private static final String DELETE = "\u232B";
    /**
     * With 48 emoji plus the delete key there are 49 cells, so the delete key sits alone on a
     * seventh row.
     */
    private static final int COLUMNS = 8;

    private EditText editText;

    public SmileyView(Context context) {
        super(context);
        init();
    }

    public SmileyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText == null) {
                    return;
                }
                // The position just past the last emoji is the delete key, matching the extra slot
                // in getCount.
                if (position == EMOJI.length) {
                    // A full press, down then up, handled by the EditText as a key from a keyboard
                    // would be.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    return;
                }
                String emoji = new String(Character.toChars(EMOJI[position]));
                // getSelectionStart and getSelectionEnd return -1 when the text has no selection;
                // clamping to 0 then inserts at the start.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                // The selection ends are reversed when it was dragged backwards, so min and max
                // put them in order; when start equals end, the emoji is simply inserted.
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One more than the number of emoji, for the delete key.
            return EMOJI.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == EMOJI.length ? DELETE : new String(Character.toChars(EMOJI[position]));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, and only their text changes, so the styling
            // is set once per new cell.
            TextView key = (TextView) convertView;
            if (key == null) {
                key = new TextView(parent.getContext());
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                key.setPadding(0, padding, 0, padding);
            }
            key.setText((String) getItem(position));
            return key;
        }
    }
}
