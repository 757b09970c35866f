/*
 * String helpers. One maps a yyyy-MM-dd date to its Chinese weekday name; the other two convert
 * between a list and a comma-joined string, and they are inverses for items that contain no
 * commas.
 */
package com.valvatec.photo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateListUtils {
    public static String getWeekday(String date) {
        // If parsing fails, the exception is only printed and the calendar keeps the current time,
        // so today's weekday is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";

        //判断星期
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week+="星期天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week+="星期一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week+="星期二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week+="星期三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week+="星期四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week+="星期五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week+="星期六";
        }

        return week;
    }

    /**
     * List<String> 转 String
     */
    public static String joinStrings(List<String> list) {
        String result = "";
        for (String i : list) {
            // Checks the text built so far, not the item. An empty first item is replaced by the
            // next one without a comma, so ["", "a"] gives "a", while ["a", "b"] gives "a,b"; an
            // empty list gives "".
            if (TextUtils.isEmpty(result)) {
                result = i;
            } else {
                result += "," + i;
            }
        }
        return result;
    }

    /**
     * String 转 ArrayList
     */
    public static ArrayList<String> splitToList(String pictureList) {
        List<String> parts = new ArrayList<>();
        ArrayList<String> list= new ArrayList<>();
        if (!TextUtils.isEmpty(pictureList)) {
            // Null or empty input yields an empty list. String.split drops trailing empty parts,
            // so "a,b," gives [a, b]. Arrays.asList is fixed-size, hence the copy into a new
            // ArrayList below.
            if (pictureList.contains(",")) {
                parts = Arrays.asList(pictureList.split(","));
            }else {
                parts.add(pictureList);
            }
        }

        for (String value: parts) {
            list.add(value);
        }
        return list;
    }


}
