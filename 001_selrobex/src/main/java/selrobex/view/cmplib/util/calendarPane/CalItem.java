/*
 * One cell of the calendar grid: a display string, a status code (PREV, NEXT, CURR, DISABLED or
 * TODAY), a day, month and year, and a row and column position. The static selected day, month and
 * year are shared by every instance, and isSelected compares one item against them. Day, month and
 * year start at -1, so an item built with the two-argument constructor matches the selected date
 * only when all three static fields are also -1.
 */
package selrobex.view.cmplib.util.calendarPane;

public class CalItem {

  public static int  selectedDay;
  public static int  selectedMonth;
  public static int  selectedYear;
  private int day = -1;
  private int month = -1;
  private int year = -1;
  private int r;
  private int c;

  public static final int PREV     = 0;
  public static final int NEXT     = 1;
  public static final int CURR     = 2;
  public static final int DISABLED = 3;
  public static final int TODAY    = 4;

  private int status;
  private java.lang.String value;

  /**
   * Formats as day.month.year (r, c); an item from the no-argument constructor gives "-1.-1.-1 (0,
   * 0)".
   */
  public String toString(){
    StringBuffer sb=new StringBuffer();
      sb.append(day).append('.').append(month).append('.')
        .append(year).append(" (").append(r).append(", ").append(c).append(')');
    return sb.toString();
  }

  public static boolean isSelected(CalItem aCalItem) {
      boolean boo;
      boo=(selectedDay == aCalItem.getDay() && selectedMonth == aCalItem.getMonth() && selectedYear == aCalItem.getYear());
    return boo;
  }

  public CalItem() {
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public CalItem(int status, String value) {
    this.status = status;
    this.value = value;
  }

  public CalItem(int status, String value, int day, int month, int year, int r, int c) {
    this.status = status;
    this.value = value;
    this.day = day;
    this.month = month;
    this.year = year;
    this.r = r;
    this.c = c;
  }

  public int getDay() {
    return day;
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public int getR() {
    return r;
  }

  public int getC() {
    return c;
  }
}
