package com.torvenix.event;

/**
 * Posted when the roll area of the video page was tapped (video opened from a buy page).
 */
public class RollClickEvent {
}
