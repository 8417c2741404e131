/*
 * Static helpers that turn numbers, dates and account strings into display text, and that attach
 * input watchers to EditText fields. Most number formatters share one pattern: on SDKs above
 * FROYO, positive values round DOWN and all others round CEILING, and both of these cut toward
 * zero. Older SDKs keep DecimalFormat's default half-even rounding. The masking helpers hide parts
 * of phone or card numbers, and buildColoredChange reuses formatPercentTwoDecimals to color a
 * change red, green or gray.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.ui.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class FormatUtils {
  /**
   * Example: 1.239 gives "1.23" and -1.239 gives "-1.23" on newer SDKs, but 1.239 gives "1.24"
   * with half-even rounding on FROYO and older.
   */
  public static String formatTwoDecimals(double value) {
    DecimalFormat format = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(value);
  }
  
  public static String formatOptionalDecimals(double value) {
    DecimalFormat format = new DecimalFormat("0.##");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(value);
  }
  
  public static String formatGroupedMoney(double value) {
    // The comma groups digits in threes, so 1234567.891 gives "1,234,567.89".
    DecimalFormat format = new DecimalFormat(",##0.00");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(value);
  }
  
  public static String formatFourDecimals(double value) {
    DecimalFormat format = new DecimalFormat("0.0000");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      // DOWN is applied to every sign, which gives the same truncation toward zero that the other
      // helpers get by switching to CEILING for negatives.
      format.setRoundingMode(RoundingMode.DOWN);
      return format.format(value);
    }
    return format.format(value);
  }
  
  /**
   * Input is a ratio: 0.012345 is scaled to about 1.2345 and shown as "1.234%".
   */
  public static String formatPercentThreeDecimals(double value) {
    DecimalFormat format = new DecimalFormat("0.000");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(100.0D * value) + "%";
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(100.0D * value) + "%";
  }
  
  /**
   * Input is already in percent units, so 5.678 gives "5.67%" with no scaling.
   */
  public static String formatPercentTwoDecimals(double value) {
    DecimalFormat format = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + "%";
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(value) + "%";
  }
  
  /**
   * Same as formatPercentTwoDecimals but with three decimals: 5.6789 gives "5.678%".
   */
  public static String formatPercentThreeDecimalsSuffix(double value) {
    DecimalFormat format = new DecimalFormat("0.000");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + "%";
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(value) + "%";
  }
  
  /**
   * Scales a ratio like formatPercentThreeDecimals but keeps two decimals: 0.05678 gives "5.67%".
   */
  public static String formatPercentFromRatio(double value) {
    DecimalFormat format = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(100.0D * value) + "%";
      }
      format.setRoundingMode(RoundingMode.CEILING);
    }
    return format.format(100.0D * value) + "%";
  }
  
  /**
   * Reads the text as UTC wall-clock time and returns epoch milliseconds; text that does not match
   * the pattern throws ParseException.
   */
  public static long parseUtcTimestamp(String dateTime) throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.parse(dateTime).getTime();
  }
  
  public static void addThousandsWatcher(EditText editText) {
    editText.addTextChangedListener(new ThousandsTextWatcher(editText));
  }
  
  /**
   * Shows at least three and at most four decimals with default half-even rounding: 1.5 gives
   * "1.500" and 1.23456 gives "1.2346".
   */
  public static String formatUpToFourDecimals(double value) {
    return new DecimalFormat("0.000#").format(value);
  }
  
  public static void addCardNumberWatcher(EditText editText) {
    editText.addTextChangedListener(new CardNumberTextWatcher(editText));
  }
  
  public static void addPhoneInputWatcher(EditText editText, Button button, Context context) {
    editText.addTextChangedListener(new PhoneInputTextWatcher(editText, button));
  }
  
  public static void addPhoneSpacingWatcher(EditText editText) {
    editText.addTextChangedListener(new PhoneSpacingTextWatcher(editText));
  }
  
  public static double roundTwoDecimals(double value) {
    // BigDecimal.valueOf goes through Double.toString, so the short decimal form of the double is
    // formatted rather than its full binary expansion. The text is then parsed back, so 2.679
    // becomes 2.67.
    BigDecimal decimal  = BigDecimal.valueOf(value);
    DecimalFormat format = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      if (value > 0.0D) {
        format.setRoundingMode(RoundingMode.DOWN);
      } else {
        format.setRoundingMode(RoundingMode.CEILING);
      }
      value = Double.parseDouble(format.format(decimal));
    } else {
      value = Double.parseDouble(format.format(decimal));
    }
    return value;
  }
  
   /**
    * Strings longer than seven characters keep the first three and last four characters around
    * four stars, so "12345678901" becomes "123****8901". Shorter strings come back unchanged, and
    * null becomes an empty string.
    */
   public static String maskMiddleDigits(String text) {
      if (text == null) {
          text = "";
      }
      String str = "";
      if (text.length() > 7) {
          for (int i = 0; i < 4; i++) {
              str = str + "*";
          }
          text = text.substring(0, 3) + str + text.substring( text.length() - 4,  text.length());
      }
      return text;
  }
   /**
    * Keeps the first four and last four characters and puts one star for each character in
    * between, so a 16-digit number shows 8 stars. Strings under four characters come back as they
    * are, and null becomes empty.
    */
   public static String maskBankCardNumber(String bankAcco) {
      if (bankAcco == null) {
          bankAcco = "";
      }else if (bankAcco.length() >= 4) {
          String str = "";
          for (int i = 0; i < bankAcco.length()-8; i++) {
              str = str + "*";
          }
          bankAcco = bankAcco.substring(0, 4) + str + bankAcco.substring( bankAcco.length() - 4,  bankAcco.length());
      }
      return bankAcco;
  }
   
   /**
    * Returns the group name of the first card whose account equals bankAcco, or an empty string if
    * no card matches or the list is empty.
    */
   public static final String findBankGroupName(List<Card> cards,String bankAcco){

       String bankGrpName = "";
       
       for (Card card : cards) {
           if(card.getBankAcco().equals(bankAcco)){
               bankGrpName = card.getBankGrpName();
               break;
           }
       }
       
       return bankGrpName;
   }
   
   public static final String maskAllButLastFour(String bankAcco) {
   
       String maskAllButLastFour="";

	   // Null, and strings of four characters or fewer, yield an empty string rather than the
	   // input.
	   if(bankAcco != null && bankAcco.length() > 4) {
		   maskAllButLastFour = "****" + bankAcco.substring( bankAcco.length() - 4,  bankAcco.length());
	   }

	   return maskAllButLastFour;
   }
   /**
    * 将yyyy-mm-dd格式的日期字符串转换成mm-dd
    */
   public static String formatDateMonthDay(String date){
	   SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	   SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
	   // An empty string is returned as it is, and an unparseable date becomes "-".
	   if(!"".equals(date)){
		   try {
			date = sdf2.format(sdf1.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			date = "-";
		} 
	   }
	   return date;
   }
   
   /**
    * 将yyyymmdd格式的日期字符串转换成mm-dd
    */
   public static String formatCompactDateMonthDay(String date){
	   SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
	   SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
	   // Same rules as formatDateMonthDay: an empty string passes through, and a parse failure
	   // gives "-".
	   if(!"".equals(date)){
		   try {
			   date = sdf2.format(sdf1.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			date = "-";
		} 
	   }
	   return date;
   }
   
  // 三位一组、保留两位小数的连续数字
   public static String formatAmount(Object amount)
 {
   // Rounding is set to DOWN before the type checks, so negative amounts also truncate toward
   // zero.
   DecimalFormat format = new DecimalFormat(",##0.00");
   if (AppInfoUtil.getSdkVersion() > Build.VERSION_CODES.FROYO) {
      format.setRoundingMode(RoundingMode.DOWN);
   }
   // Only String and Double inputs are formatted. A non-numeric string, null, or any other type,
   // including other Number types, gives an empty string.
   if ((amount instanceof String)) {
     try {
       return format.format(Double.parseDouble((String)amount));
     } catch (NumberFormatException e) {
       return "";
     }
   }
   if ((amount instanceof Double)) {
       return format.format(amount);
   }
   return "";
 }
   
   public static SpannableStringBuilder buildColoredChange(Context context, double value)
 {
   int i = 0;
   String text="";
   // Values below -100 show "--" in dark gray; other values use the percent text, in red for zero
   // or above and in green below zero.
   if (value < -100.0D) {
     text = "--";
     i = context.getResources().getColor(R.color.global_darkgray);
   }else{
	   text = formatPercentTwoDecimals(value);
	   i = value >= 0.0D ? context.getResources().getColor(R.color.global_red):context.getResources().getColor(R.color.global_green);
   }
   SpannableStringBuilder builder = new SpannableStringBuilder(text);
   // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers exactly this text and does not
   // spread to text inserted at its edges.
   builder.setSpan(new ForegroundColorSpan(i), 0, text.length(), 33);
   return builder;
 }

}
