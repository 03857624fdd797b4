/*
 * Draws one month as a square 7×7 grid on a Canvas and maps taps back to day numbers. Each onDraw
 * pass recomputes the month's first weekday, its day count and the cell size into fields.
 * onTouchEvent and whichPath read those same fields, so taps are decoded against the last drawn
 * layout. An OnDrawCellListener supplies each day cell's colors and text; by default it marks
 * today and otherwise shows the day number. The month navigation methods change the shared
 * Calendar and call invalidate to redraw.
 */
package com.soldato.myapplication.widget.signIn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DisplayUtil;

import java.util.Calendar;

public class MyCalendarView extends View {
    private int startX = 0;
    private int startY = 0;
    private int width = 0;
    private int tWidth = 0;
    private Paint mPaint = new Paint();
    /**
     * Month on display. onDraw moves it to day 1, so later month steps never clamp the day.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Captured once when the view is built; isToday compares against it.
     */
    Calendar today = Calendar.getInstance();
    int start =  0;
    int maxDay = 0;
    /**
     * Column labels in order, Sunday first, matching Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    private String[] weekString =  {"日","一","二","三", "四", "五","六"};

    private OnCellClickListener mOnCellClickListener;
    private OnDrawCellListener mOnDrawCellListener2;

    public interface OnCellClickListener {
        void onCellClick(int day);
    }

    public interface OnDrawCellListener {
        /**
         * month is 1-based. The returned cell must not be null, since onDraw reads its fields
         * directly.
         */
        CalendarCell onDrawCell(int year, int month, int day, int column);
    }

    /**
     * Default painter ignores the column and delegates to defaultReturnCell.
     */
    private OnDrawCellListener mOnDrawCellListener  = new OnDrawCellListener() {
        @Override
        public CalendarCell onDrawCell(int year, int month, int day, int column) {
            return defaultReturnCell( year,  month,  day);
        }
    };

    public MyCalendarView(Context context) {
        super(context);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resetting to the 1st makes DAY_OF_WEEK give the weekday the month starts on, from 1 for
        // Sunday to 7 for Saturday.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        start =  calendar.get(Calendar.DAY_OF_WEEK);
        maxDay =  calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The grid is square and sized by the shorter side, so each cell is width/7 on both axes;
        // pixels left over by the integer division stay blank.
        width = Math.min(getMeasuredHeight(), getMeasuredWidth());
        startY = 0 ;
        startX = 0 ;
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setStrokeWidth(2);
        canvas.drawRect(startX, startY, startX + width, startY + width, mPaint);
        tWidth = width/7 ;
        // day of month of the current cell; row 0 holds the week names, non-positive values are empty cells
        int start2 = 2-start-7  ;
        mPaint.setColor(getResources().getColor(R.color.home_text_black));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DisplayUtil.sp2px(getContext(), 15));
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        for (int row =  0 ; row < 7 ; row++){
            int ySet = startY + tWidth * row + tWidth/2 ;
            for (int col = 0; col < 7; col++) {
                int xSet = startX + tWidth * col + tWidth/2 ;
                if (row == 0){
                    // Baseline offset that centers the glyphs vertically on ySet, using the font's
                    // top and bottom metrics.
                    int dateY = (fontMetrics.bottom -fontMetrics.top)/2 - fontMetrics.bottom + ySet;
                    canvas.drawText(weekString[col], xSet, dateY, mPaint);
                }
                // Header cells never qualify, because start2 stays at or below 1-start there. Six
                // day rows give 42 cells, enough for a 31-day month that starts on Saturday (6
                // blanks plus 31 days is 37 cells).
                if ( start2 > 0 && start2 <= maxDay){
                    CalendarCell calendarCell = mOnDrawCellListener.onDrawCell(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, start2, col);
                    mPaint.setColor(calendarCell.backgroundColor);
                    // Background circle whose radius is a third of the cell size.
                    canvas.drawCircle(xSet, ySet, tWidth/3, mPaint);
                    mPaint.setColor(calendarCell.textColor);
                    int dateY = (fontMetrics.bottom -fontMetrics.top)/2 - fontMetrics.bottom + ySet;
                    canvas.drawText(calendarCell.text, xSet, dateY, mPaint);
                }
                start2 = start2 + 1 ;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates minus the view's on-screen origin give view-local coordinates.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int[] xyLocation =  new int[2];
        this.getLocationOnScreen(xyLocation);
        int clickIndex = whichPath(x  - xyLocation[0], y  - xyLocation[1]);
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // Inverse of the start2 counting. Cell index 11 (row 1, column 3) with start 4 gives
            // 11-4-6 = 1. Taps outside the grid give index 0 and a non-positive day, which is
            // ignored.
            int firstDay = clickIndex - start - 6;
            if (firstDay > 0 && firstDay <= maxDay && mOnCellClickListener != null){
                mOnCellClickListener.onCellClick(firstDay);
            }
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private int whichPath(int x, int y){
        // Returns 0 outside the square, otherwise a 1-based cell index row*7+col+1. It depends on
        // width and tWidth as set by the last onDraw.
        return x > startX + width | y > startY + width | x < startX | y < startY ? 0 : (y-startY)/tWidth * 7 + 1 + (x - startX)/tWidth ;
    }

    public void setOnCellClickListener(OnCellClickListener mOnCellClickListener) {
        this.mOnCellClickListener = mOnCellClickListener;
    }

    public void setOnDrawCellListener(OnDrawCellListener onDrawCellListener){
        this.mOnDrawCellListener  =  onDrawCellListener;
    }

    public boolean isToday(int year, int month, int day){
        // month is 1-based here, hence the +1 on Calendar.MONTH.
        if (year  ==  today.get(Calendar.YEAR)  &&  month  ==  today.get(Calendar.MONTH) + 1  && day  ==  today.get(Calendar.DAY_OF_MONTH)){
            return true;
        }else {
            return false;
        }
    }

    public void nextMonth(){
        // Calendar.add carries into the year, so stepping past the last month moves to the first
        // month of the next year.
        calendar.add(Calendar.MONTH, 1);
        invalidate();
    }

    public void backMonth(){
        calendar.add(Calendar.MONTH, -1);
        invalidate();
    }

    public int getYear(){
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth(){
        return calendar.get(Calendar.MONTH)+ 1;
    }

    public void setYear(int year){
        calendar.set(Calendar.YEAR, year);
        invalidate();
    }

    public void setMonth(int month){
        // Takes a 1-based month and stores it 0-based.
        calendar.set(Calendar.MONTH, month-1);
        invalidate();
    }

    public void refresh(){
        invalidate();
    }

    public CalendarCell defaultReturnCell(int year, int month, int day){
        if (isToday(year, month, day)){
            // Today's cell gets fixed color ints and a marker string instead of its number.
            return new CalendarCell(-7829368, -1, "今");
        }
        return new CalendarCell(getResources().getColor(R.color.white) , getResources().getColor(R.color.home_text_black) , "" + day );
    }

    public String getDateString(int year, int month, int day) {
        // Packs the date as year*10000+month*100+day, so month 3, day 5 ends in "0305".
        return "" + (year * 10000 + month * 100 + day);
    }
}
