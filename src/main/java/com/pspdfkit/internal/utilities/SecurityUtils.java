package com.pspdfkit.internal.utilities;

import android.os.Build;

import com.pspdfkit.utils.PdfLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SecurityUtils {

  /** Minimum security patch date that the device is checked against. */
  private static final String FIX_EXTERNAL_STORAGE_DATE = "2016-02-01";

  /**
   * Returns whether the device security patch string is higher or equal to the given date.
   *
   * <p><b>Notice:</b> The date needs to be set in the long format "yyyy-MM-dd" like e.g.
   * '2015-02-08'.
   *
   * @return <code>true</code> if in the current device is a security patch which is equal or
   *     younger than {@param date}. <code>false</code> otherwise.
   */
  public static boolean isDateOnOrAfter(
      final String deviceSecurityPatchDate, final String date) {

    // Create the SimpleDateFormat for parsing the date strings.
    final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // Get the device security patch date string.
    final String deviceSecurityPath = deviceSecurityPatchDate;

    // A new GregorianCalendar holds the current time, so if parsing fails this calendar keeps
    // "now" and the comparison runs against the current moment.
    final GregorianCalendar deviceSecurityPathCalendar = new GregorianCalendar();

    // Parsing the date for fetching the calendar object.
    try {
      // Only the date fields of "yyyy-MM-dd" are parsed, so both calendars sit at midnight. Dates
      // on the same day then compare equal.
      deviceSecurityPathCalendar.setTime(dateFormat.parse(deviceSecurityPath));
    } catch (ParseException e) {
      PdfLog.e(
          "PSPDF.SecurityUtils",
          e,
          "Unable to parse date: " + deviceSecurityPath); // NON-NLS
    }

    // Get the supplied date string.
    final String securityPathToCompare = date;

    // The same rule applies here: an unparsable date leaves this calendar at the current time
    // rather than throwing.
    final Calendar securityPathToCompareCalendar = new GregorianCalendar();

    // Parsing the date for fetching the calendar object.
    try {
      securityPathToCompareCalendar.setTime(dateFormat.parse(securityPathToCompare));
    } catch (ParseException e) {
      PdfLog.e(
          "PSPDF.SecurityUtils",
          e,
          "Unable to parse date: " + securityPathToCompare); // NON-NLS
    }

    // Returns the result of the comparison.
    return deviceSecurityPathCalendar.after(securityPathToCompareCalendar)
        || deviceSecurityPathCalendar.equals(securityPathToCompareCalendar);
  }

  /**
   * Compares Build.VERSION.SECURITY_PATCH with FIX_EXTERNAL_STORAGE_DATE, so it is true for a
   * patch of "2016-02-01" or later.
   */
  public static boolean isSecurityPatchAtLeast2016() {
    // Checking the security patch date.
    final String deviceSecurityPatchDate = Build.VERSION.SECURITY_PATCH;

    return isDateOnOrAfter(deviceSecurityPatchDate, FIX_EXTERNAL_STORAGE_DATE);
  }
}
