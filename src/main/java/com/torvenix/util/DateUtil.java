package com.torvenix.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.config.DebugConfig;
import com.torvenix.db.DBTaskManager;
import com.torvenix.modelBean.ReplyCfg;
import com.torvenix.modelBean.db.DBTask;
import com.torvenix.modelBean.response.GetConfigInfoResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's helpers around dates (age, star sign, once-a-day checks), the cached server
 * configuration, the soft keyboard and a pulse animation.
 */
public class DateUtil {

    private static final String BIRTHDAY_FORMAT = "yyyy-MM-dd";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** Star signs in the order of their start dates in the year, from Capricorn (Dec 22). */
    private static final String[] CONSTELLATIONS = {"Capricorn", "Aquarius", "Pisces", "Aries",
            "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    /** The last day of each sign, per month: in month m a day up to LAST_DAYS[m] is sign m. */
    private static final int[] LAST_DAYS = {19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 21, 21};

    /** Age in whole years from a "yyyy-MM-dd" birthday, followed by the years unit. */
    public static String getAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(parse(birthday));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age + BCApplication.getInstance().getString(R.string.str_annum);
    }

    /**
     * The star sign of a "yyyy-MM-dd" birthday. A text that is no date (a sign name already) is
     * returned as it is.
     */
    public static String getConstellation(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(parse(birthday));
        } catch (IllegalArgumentException e) {
            return birthday;
        }
        int month = birth.get(Calendar.MONTH);
        int day = birth.get(Calendar.DAY_OF_MONTH);
        int index = day <= LAST_DAYS[month] ? month : (month + 1) % 12;
        return CONSTELLATIONS[index];
    }

    /** The reply configuration of the cached server configuration, null before it is loaded. */
    public static ReplyCfg getReplyCfg() {
        GetConfigInfoResponse config = BCApplication.getInstance().getConfigInfoResponse();
        return config == null ? null : config.getReplyCfg();
    }

    /**
     * True while no greeting was stamped today (the stamp is written after each greeting that
     * the server accepted), so the first greeting of a day carries the invite count.
     */
    public static boolean isSayHelloAllowed() {
        DBTask task = DBTaskManager.getInstance().getTask();
        if (task == null || task.getLastSayHelloTime() == null) {
            return true;
        }
        String today = new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
        return !task.getLastSayHelloTime().startsWith(today);
    }

    /**
     * Once-a-day check: true on the first call of a calendar day, false on the later calls of the
     * same day.
     */
    public static boolean isToday() {
        SharedPreferences prefs = BCApplication.getInstance()
                .getSharedPreferences("date_util", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
        if (today.equals(prefs.getString("lastDay", null))) {
            return false;
        }
        prefs.edit().putString("lastDay", today).apply();
        return true;
    }

    /** The build environment and the server the app talks to, for the build-info dialog. */
    public static String getEnvironment() {
        return (DebugConfig.isTestEnv ? "test" : "release") + " " + BCApplication.getInstance().getBaseUrl();
    }

    /** A pulse (grow and shrink) of the view, not started; the caller sets the repeat count. */
    public static ObjectAnimator createAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f));
        animator.setDuration(1000);
        return animator;
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static Date parse(String birthday) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_FORMAT, Locale.US);
            format.setLenient(false);
            return format.parse(birthday);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + birthday, e);
        }
    }
}
