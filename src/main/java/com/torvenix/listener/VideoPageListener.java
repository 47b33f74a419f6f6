package com.torvenix.listener;

import android.view.View;

/**
 * Page callbacks of the one-video-per-screen pager.
 */
public interface VideoPageListener {

    /** The first page is laid out. */
    void onInitComplete(View view);

    /** The page at position left the screen; isNext is true when the user moved forward. */
    void onPageRelease(boolean isNext, int position, View itemView);

    /** The page at position is now shown; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom, View itemView);
}
