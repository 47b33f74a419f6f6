/*
 * Holds three integer push settings, a start time, an end time and an open flag; any int values
 * pass through the constructor and setters unchanged, with no range or order check.
 */
package com.torvenix.modelBean.requestValue;

public class PushSetRequest {

  private int startTime;
  private int endTime;
  private int isOpen;

  public PushSetRequest(int startTime, int endTime, int isOpen) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.isOpen = isOpen;
  }

  public int getEndTime() {
    return endTime;
  }

  public int getIsOpen() {
    return isOpen;
  }

  public int getStartTime() {
    return startTime;
  }

  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  public void setIsOpen(int isOpen) {
    this.isOpen = isOpen;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }
}
