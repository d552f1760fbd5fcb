package com.calnenex.snapecg.doctor.util;

import java.util.Calendar;

/**
 * Each getter also stores its result in a field of this instance.
 */
public class CalendarHelper {
	
	private int daysInMonth=0;
	
	private int firstWeekday=0;
	
	private int weekday=0;
	
	/**
	 * E.g. 2000 is a leap year, 1900 is not, and 2024 is.
	 */
	public boolean  isLeapYear(int year){
		//非整百年：能被4整除的为闰年。
		//整百年：能被400整除的是闰年。
		if(year % 100 == 0 && year % 400 == 0){
			
			return true;
		}else if(year % 100 != 0 && year % 4 == 0){
			return true;
		}else{
			return false;// 平年
		}
		
	}
	/**
	 *  获得月份总天数
	 * isLeap    
	 * @return
	 */
	public int getDaysInMonth(boolean isLeap,int month){
		// month is 1-based. Outside 1..12 the previous result is returned, which is 0 on a new
		// instance.
		switch (month) {
		case 1:
		case 3:
		case 5:
        case 7:
        case 8:
        case 10:
        case 12:
        	
             daysInMonth = 31;
            		break;
        case 4:
        case 6:
        case 9:
        case 11:
      
         daysInMonth = 30;
     	  break;
        case 2:
        if (isLeap) {// 判断是否闰年
           daysInMonth = 29;
           } else {
            daysInMonth = 28;
           }
        break;
        }
		
		return daysInMonth;
		
	}

	public int getDaysOfMonth(boolean isLeap, int month) {
		return getDaysInMonth(isLeap, month);
	}
	
	/**
	 * 返回当前月份1号位于周几
	 * @param year
	 * @param month
	 * @return
	 */
	public int getFirstWeekday(int year,int month){
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, hence month - 1. Only the date is set, and the time of day
		// stays current.
		cal.set(year, month-1, 1);
		//获得的数值：1-星期日，2-星期一 、、、7-星期六
		
		firstWeekday=cal.get(Calendar.DAY_OF_WEEK)-1;// 日-0 一-1 二-2 三-3 四-4 五-5 六-6
		return firstWeekday;
	}
	
	public int getWeekday(int year,int month,int day){
		Calendar cal = Calendar.getInstance();
		cal.set(year, month-1, day);
		//获得的数值：1-星期日，2-星期一 、、、7-星期六
		
		weekday=cal.get(Calendar.DAY_OF_WEEK)-1;// 日-0 一-1 二-2 三-3 四-4 五-5 六-6
		return weekday;
	}
	
}
