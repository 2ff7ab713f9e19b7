/*
 * Builds option lists for time selectors: hours 0 to 23, and minutes and seconds 0 to 59. Each
 * option pairs the plain number with its two-digit DecimalFormat form, so 7 becomes an option of 7
 * and 07.
 */
package com.ixmebex.framework.struts2;

import com.ixmebex.framework.struts2.bean.OptionBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OptionUtil {
	public static List<OptionBean> listHoursOption(){
		DecimalFormat df = new DecimalFormat("00");
		List<OptionBean> hours = new ArrayList<OptionBean>();
		for(int i=0;i<24;i++){
			hours.add(new OptionBean(""+i, df.format(i)));
		}		
		return hours;
	}
	
	public static List<OptionBean> listMinutesOption(){
		DecimalFormat df = new DecimalFormat("00");
		List<OptionBean> minutes = new ArrayList<OptionBean>();
		for(int i=0;i<60;i++){
			minutes.add(new OptionBean(""+i, df.format(i)));
		}		
		return minutes;
	}
	
	public static List<OptionBean> listSecondsOption(){
		DecimalFormat df = new DecimalFormat("00");
		List<OptionBean> seconds = new ArrayList<OptionBean>();
		for(int i=0;i<60;i++){
			seconds.add(new OptionBean(""+i, df.format(i)));
		}		
		return seconds;
	}		
}
