package com.torvenix.modelBean;

/**
 * QA 答案
 * No field is read by the app yet; the element type of QaInfo.listAnswer.
 */
public class Answer {
}
