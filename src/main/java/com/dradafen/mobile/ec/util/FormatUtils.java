package com.dradafen.mobile.ec.util;

import android.content.Context;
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
  public static String formatTwoDecimals(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(paramDouble);
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(paramDouble);
  }
  
  public static String formatOptionalDecimals(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.##");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(paramDouble);
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(paramDouble);
  }
  
  public static String formatGroupedMoney(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat(",##0.00");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(paramDouble);
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(paramDouble);
  }
  
  public static String formatFourDecimals(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.0000");
    if (AppInfoUtil.getSdkVersion() > 8) {
      localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
      return localDecimalFormat.format(paramDouble);
    }
    return localDecimalFormat.format(paramDouble);
  }
  
  public static String formatPercentThreeDecimals(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.000");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(100.0D * paramDouble) + "%";
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(100.0D * paramDouble) + "%";
  }
  
  public static String formatPercentTwoDecimals(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(paramDouble) + "%";
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(paramDouble) + "%";
  }
  
  public static String formatPercentThreeDecimalsSuffix(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.000");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(paramDouble) + "%";
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(paramDouble) + "%";
  }
  
  public static String formatPercentFromRatio(double paramDouble) {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return localDecimalFormat.format(100.0D * paramDouble) + "%";
      }
      localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
    }
    return localDecimalFormat.format(100.0D * paramDouble) + "%";
  }
  
  public static long parseUtcTimestamp(String paramString) throws ParseException {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    localSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return localSimpleDateFormat.parse(paramString).getTime();
  }
  
  public static void addThousandsWatcher(EditText paramEditText) {
    paramEditText.addTextChangedListener(new ThousandsTextWatcher(paramEditText));
  }
  
  public static String formatUpToFourDecimals(double paramDouble) {
    return new DecimalFormat("0.000#").format(paramDouble);
  }
  
  public static void addCardNumberWatcher(EditText paramEditText) {
    paramEditText.addTextChangedListener(new CardNumberTextWatcher(paramEditText));
  }
  
  public static void addPhoneInputWatcher(EditText paramEditText, Button paramButton, Context paramContext) {
    paramEditText.addTextChangedListener(new PhoneInputTextWatcher(paramEditText, paramButton));
  }
  
  public static void addPhoneSpacingWatcher(EditText paramEditText) {
    paramEditText.addTextChangedListener(new PhoneSpacingTextWatcher(paramEditText));
  }
  
  public static double roundTwoDecimals(double paramDouble) {
    BigDecimal paramBigDecimal  = BigDecimal.valueOf(paramDouble);
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    if (AppInfoUtil.getSdkVersion() > 8) {
      if (paramDouble > 0.0D) {
        localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
      } else {
        localDecimalFormat.setRoundingMode(RoundingMode.CEILING);
      }
      paramDouble = Double.parseDouble(localDecimalFormat.format(paramBigDecimal));
    } else {
      paramDouble = Double.parseDouble(localDecimalFormat.format(paramBigDecimal));
    }
    return paramDouble;
  }
  
   public static String maskMiddleDigits(String paramBigDecimal) {
      if (paramBigDecimal == null) {
          paramBigDecimal = "";
      }
      String str = "";
      if (paramBigDecimal.length() > 7) {
          for (int i = 0; i < 4; i++) {
              str = str + "*";
          }
          paramBigDecimal = paramBigDecimal.substring(0, 3) + str + paramBigDecimal.substring( paramBigDecimal.length() - 4,  paramBigDecimal.length());
      }
      return paramBigDecimal;
  }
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
   
   public static final String findBankGroupName(List<Card> paramList,String paramString){

       String bankGrpName = "";
       
       for (Card card : paramList) {
           if(card.getBankAcco().equals(paramString)){
               bankGrpName = card.getBankGrpName();
               break;
           }
       }
       
       return bankGrpName;
   }
   
   public static final String maskAllButLastFour(String bankAcco) {
   
       String maskAllButLastFour="";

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
   public static String formatAmount(Object paramObject)
 {
   DecimalFormat localDecimalFormat = new DecimalFormat(",##0.00");
   if (AppInfoUtil.getSdkVersion() > 8) {
      localDecimalFormat.setRoundingMode(RoundingMode.DOWN);
   }
   if ((paramObject instanceof String)) {
     return localDecimalFormat.format(Double.parseDouble((String)paramObject));
   }
   if ((paramObject instanceof Double)) {
       return localDecimalFormat.format(paramObject);
   }
   return "";
 }
   
   public static SpannableStringBuilder buildColoredChange(Context paramContext, double paramDouble)
 {
   int i = 0;
   String text="";
   if (paramDouble < -100.0D) {
     text = "--";
     i = paramContext.getResources().getColor(R.color.global_darkgray);
   }else{
	   text = formatPercentTwoDecimals(paramDouble);
	   i = paramDouble >= 0.0D ? paramContext.getResources().getColor(R.color.global_red):paramContext.getResources().getColor(R.color.global_green);
   }
   SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(text);
   localSpannableStringBuilder.setSpan(new ForegroundColorSpan(i), 0, text.length(), 33);
   return localSpannableStringBuilder;
 }

}
