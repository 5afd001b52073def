package ir.tapsell.plus;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date stamps of chat messages, private messages, kicks and blocks: the Persian (solar hijri)
 * calendar date of a moment, "yyyy/MM/dd" in the device's time zone, for example 2024-03-20 gives
 * "1403/01/01". The stamp is text the server stores and shows as it is.
 */
public final class DateStamper {

    public static String formatDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // Days since a fixed origin, counted on the Gregorian calendar, then split into 33-year
        // cycles, 4-year groups and years of the solar hijri calendar. Its first six months have
        // 31 days, the next five 30, and the last 29 or 30.
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm;
        long jd;
        if (days < 186) {
            jm = 1 + days / 31;
            jd = 1 + days % 31;
        } else {
            jm = 7 + (days - 186) / 30;
            jd = 1 + (days - 186) % 30;
        }
        return String.format(Locale.US, "%04d/%02d/%02d", jy, jm, jd);
    }
}
