/*
 * Number formatting helpers: BigDecimal rounding to a scale, percent scaling by 100, thousands
 * grouping, a 万 suffix for long digit strings and a two-decimal limit on EditText input. The
 * double and String variants convert to BigDecimal and delegate to formatScale or formatPercent.
 */
package com.fentaren.tips.event.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式相关的工具类
 */
public class NumberFormatUtils {

	private NumberFormatUtils() {
		super();
	}

	/**
	 * BigDecimal格式化操作,四舍五入
	 *
	 * @return String
	 */
	public static String formatScale(BigDecimal b, int scale) {
		// Rounds half up, so 2.4667 at scale 2 becomes "2.47".
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String formatDoubleScale(double d, int scale) {
		BigDecimal b = new BigDecimal(d);
		return formatScale(b, scale);
	}

	public static String formatStringScale(String d, int scale) {
		// The string is parsed as a double first; a non-numeric string throws
		// NumberFormatException and null throws NullPointerException.
		BigDecimal b = new BigDecimal(Double.parseDouble(d));
		return formatScale(b, scale);
	}

	/**
	 * 乘以100后保留X位小数格式化
	 * 如（2.4667）变为246.7（格式化为1位小数）
	 * @param scale 格式化的位数
	 * @return String
	 */
	public static String formatPercent(BigDecimal b, int scale) {
		return formatScale(b.multiply(new BigDecimal(100)), scale);
	}

	/**
	 * 乘以100后保留X位小数格式化，double重载方法
	 * 如（2.4667）变为246.7（格式化为1位小数）
	 * @param scale 格式化的位数
	 * @return String
	 */
	public static String formatDoublePercent(double d, int scale) {
		BigDecimal b = new BigDecimal(d);
		return formatPercent(b, scale);
	}

	/**
	 * 乘以100后保留2位小数格式化
	 * 如（2.4667）变为246.67
	 * @return String
	 */
	public static String formatTwoDecimals(double d) {
		BigDecimal b = new BigDecimal(d);
		return formatPercent(b, 2);
	}

	public static String formatGroupedDecimal(double d){
		return twoDecimalFormat.format(d);
	}

	public static String formatGroupedString(String d) {
		return twoDecimalFormat.format(Double.parseDouble(d));
	}


	/**
	 * Groups thousands and always shows two decimals, e.g. 1234567.891 gives "1,234,567.89".
	 */
	private static final DecimalFormat twoDecimalFormat = new DecimalFormat("###,###,###,##0.00");

	private static final DecimalFormat groupedIntFormat = new DecimalFormat("###,###,###,###");

	/**
	 * 格式化万
	 * 如1020000这种格式转换成102.00万
	 * @return String
	 */
	public static String formatWan(String str) {
		if (TextUtils.isEmpty(str)) {
			return "0";
		} else {
			try {
				if (str.length() < 7) {
					// Input shorter than 7 characters becomes a grouped whole number, so "123456"
					// gives "123,456"; an unparsable string returns "0".
					return groupedIntFormat.format(Double.parseDouble(str));
				} else {
					// Works on characters, not on the value: all but the last 4 digits, a dot,
					// then the next 2, so "1234567" gives "123.45万" with the last two digits
					// dropped, not rounded.
					return str.substring(0, str.length() - 4) + "." + str.substring(str.length() - 4, str.length() - 2) + "万";
				}
			} catch (Exception e) {
				return "0";
			}
		}
	}

	/**
	 * int类型的数值转换成String类型
	 *
	 * @return String
	 */
	public static String intToString(int i) {
		return Integer.valueOf(i).toString();
	}

	/**
	 * 小数点后最多输入2位
	 */
	public static void limitDecimalInput(CharSequence s, EditText edt_otherGold) {
		// Trims input past two decimals, e.g. "3.456" to "3.45", and moves the cursor to the end.
		String num = s.toString();
		// 限制小数点只能输入2位
		if (num.contains(".")) {
			int index = num.indexOf(".");
			String data_index = num.substring(index + 1, num.length());
			if (data_index.length() > 2) {
				num = num.substring(0, index + 3);
				edt_otherGold.setText(num);
				edt_otherGold.setSelection(num.length());
			}
		}
		// 截取.为首位
		if (".".equals(num.trim().substring(0))) {
			num = "0" + num;
			edt_otherGold.setText(num);
			edt_otherGold.setSelection(num.length());
		}
		// 限制0开头数字，只能输1位
		if (num.startsWith("0")
				&& num.trim().length() > 1) {
			if (!".".equals(num.substring(1, 2))) {
				edt_otherGold.setText(num.substring(0, 1));
				edt_otherGold.setSelection(1);
				return;
			}
		}
	}


}
