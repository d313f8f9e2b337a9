/*
 * Two small helpers: one tests whether an Organization has a non-empty name, and one formats
 * numbers to a single decimal for the distance strings.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.entity.primitive.Organization;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 用于辅助实现 Dorrorix App 相关的工具类
 *
 */
public class DorrorixAppTools {
	
	public static boolean isOrganizationAccount(Organization organization) {
		if (organization != null && !TextUtils.isEmpty(organization.getName())) {
			return true;
		}
		return false;
	}
	/**
	 * 根据Double，获取精度一位小数的String 
	 * @param num
	 * @return
	 */
	public static String format(double num) {
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(1); // 只保留小数点后1位
		// UP rounds away from zero on any remainder, so 2.01 gives "2.1" and -1.21 gives "-1.3".
		nf.setRoundingMode(RoundingMode.UP); // 向上舍入
		nf.setGroupingUsed(false); // 不使用千位分隔符
		String numStr = nf.format(num);
		if(!TextUtils.isEmpty(numStr)){
			// Whole results come back without a point, e.g. 3.0 as "3", so ".0" is appended to
			// always show one decimal.
			if(numStr.indexOf('.') == -1){
				numStr += ".0";
			}
		}
		return numStr;
	}
	
}
