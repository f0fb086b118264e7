package de.selvivo.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Turns a server date such as "2024-05-31T12:00:00" into "05/31/2024"; null or an unreadable
     * date gives "".
     */
    public static String getMMDDYYYYByDate(String isoDate) {
        if (isoDate == null) {
            return "";
        }
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(serverFormat.parse(isoDate));
        } catch (ParseException e) {
            return "";
        }
    }
}
