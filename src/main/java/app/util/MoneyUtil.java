/*
 * Money helpers built on BigDecimal parsing of strings. trimTrailingZeros shortens a number, while
 * formatPrice and formatPriceOrZero round to two decimals and treat null, empty and the "price:
 * ask the merchant" text specially. The add and multiply helpers parse their inputs strictly and
 * format the result. The two comparisons first pass both inputs through formatPrice. Results are
 * formatted by the two shared DecimalFormat fields.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * 金额相关计算工具类
 */
public abstract class MoneyUtil {
    /**
     * Always two decimals and at least one integer digit, with no grouping; rounding is
     * DecimalFormat's default HALF_EVEN, so 2.345 gives "2.34" and 2.355 gives "2.36", and
     * separators follow the default locale.
     */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
    /**
     * Same rounding with no decimals: 2.5 gives "2" and 3.5 gives "4".
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("##0");


    /**
     * 将字符串数值转换为最简的数
     *
     * @param numberStr 数字字符串 例如2.400转为2.4
     */
    public static String trimTrailingZeros(String numberStr) {
        // Starts as the input so that any failure returns it unchanged; for example "abc" comes
        // back as "abc", and null comes back as null after logging.
        String result = numberStr;
        try {
            BigDecimal bd = new BigDecimal(numberStr);
            //去掉最后的0，例如 2.00变为2；2.10变为2.1。
            bd = bd.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : bd.stripTrailingZeros();
            //使用toPlainString方法返回字符串
            result = bd.toPlainString();
        } catch (Exception e) {
            CommonUtils.logErrorArgs("MoneyUtil", androidx.lifecycle.SharedHelpers.appendMessage(e, new StringBuilder("func:convertByBigDecimal() error:")));
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 精确到2位小数
     */
    public static String formatPrice(String price) {
        if (price == null || TextUtils.equals(price, "")) {
            price = "0.00";
        }
        String result = price;
        try {
            if (TextUtils.isEmpty(result)) {
                //""==null返回false!!
                result = "0.00";
            }
            // This is the "price: ask the merchant" text, which is passed through unformatted.
            if (TextUtils.equals(result, "价格请咨询商家")) {
                return result;
            }
            // For example, "12.5" gives "12.50"; other non-numeric text throws
            // NumberFormatException here, is caught, and is returned unchanged.
            BigDecimal pricebd = new BigDecimal(result);
            result = twoDecimalFormat.format(pricebd);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 精确到2位小数，未获取到价格返回0
     */
    public static String formatPriceOrZero(String price) {
        String result = price;
        if (result == null || TextUtils.equals(price, "")) {
            result = "0.00";
        }
        try {
            if (TextUtils.isEmpty(result)) {
                //""==null返回false!!
                result = "0.00";
            }
            if (TextUtils.equals(result, "价格请咨询商家")) {
                // Unlike formatPrice, the "ask the merchant" text becomes "0.00"; other
                // non-numeric text is still returned as is.
                return "0.00";
            }
            BigDecimal pricebd = new BigDecimal(result);
            result = twoDecimalFormat.format(pricebd);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 加法
     */
    public static String addMoney(String num1, String num2) {
        // No guards: a null argument throws NullPointerException and "" throws
        // NumberFormatException to the caller. Example: "1.005" plus "2" is 3.005, which formats
        // as "3.00" under HALF_EVEN.
        BigDecimal price1 = new BigDecimal(num1);
        BigDecimal price2 = new BigDecimal(num2);
        return twoDecimalFormat.format(price1.add(price2));
    }

    public static String addMoneyInteger(String num1, String num2) {
        BigDecimal price1 = new BigDecimal(num1);
        BigDecimal price2 = new BigDecimal(num2);
        // For example, "1.5" plus "1" is 2.5, which prints as "2".
        return integerFormat.format((price1.add(price2)));
    }

    /**
     * 判断数字1>=数字2
     */
    public static boolean isGreaterOrEqual(String num1, String num2) {
        // Rounding to two decimals happens before the comparison, so "1.004" and "1.001" both
        // become "1.00" and count as equal. Other non-numeric text survives formatPrice and then
        // makes new BigDecimal throw.
        String tmp1 = formatPrice(num1);
        String tmp2 = formatPrice(num2);
        if (TextUtils.equals(tmp1, "价格请咨询商家")) {
            tmp1 = "0.00";
        }
        if (TextUtils.equals(tmp2, "价格请咨询商家")) {
            tmp2 = "0.00";
        }

        return new BigDecimal(tmp1).compareTo(new BigDecimal(tmp2)) >= 0;
    }

    /**
     * 判断数字1>数字2
     */
    public static boolean isGreater(String num1, String num2) {
        String tmp1 = formatPrice(num1);
        String tmp2 = formatPrice(num2);
        if (TextUtils.equals(tmp1, "价格请咨询商家")) {
            tmp1 = "0.00";
        }
        if (TextUtils.equals(tmp2, "价格请咨询商家")) {
            tmp2 = "0.00";
        }

        // Strict version: with the same "1.00" inputs this returns false, while isGreaterOrEqual
        // returns true.
        return new BigDecimal(tmp1).compareTo(new BigDecimal(tmp2)) > 0;
    }

    /**
     * 乘法
     */
    public static String multiplyMoney(String num1, String num2) {
        BigDecimal price1 = new BigDecimal(num1);
        BigDecimal price2 = new BigDecimal(num2);
        // For example, "19.99" times "3" gives "59.97".
        return twoDecimalFormat.format(price1.multiply(price2));
    }

}
