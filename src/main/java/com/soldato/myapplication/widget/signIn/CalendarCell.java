package com.soldato.myapplication.widget.signIn;

/**
 * How MyCalendarView draws one day: background colour, text colour and text.
 */
public class CalendarCell {

    public int backgroundColor;
    public int textColor;
    public String text;

    public CalendarCell(int backgroundColor, int textColor, String text) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
    }
}
