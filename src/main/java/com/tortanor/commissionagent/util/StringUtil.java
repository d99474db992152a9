/*
 * Static helpers for empty checks, password rules, masking ID numbers and addresses, and
 * formatting amounts and card numbers for display. Several of them treat the literal text "null"
 * as empty through isEmpty.
 */
package com.tortanor.commissionagent.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * The text "null" counts as empty, as do null and "".
     */
    public static boolean isEmpty(String value) {
        return value == null || "null".equals(value) || value.length() == 0;
    }

    public static boolean isValidPassword(String password) {
        if (password.length() < 8) {
            return false;
        }
        if (password.length() > 20) {
            return false;
        }

        // The two look-aheads reject all-digit and all-letter strings, so a valid password mixes
        // ASCII letters and digits, e.g. "abc12345" passes and "12345678" fails.
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$"; //8-20位的字母数字组合
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(password);

        return matcher.find();
    }

    public static String maskIdCard(String idCard) {
        if (isEmpty(idCard)) {
            return "";
        }
        // Keeps the first 6 and last 4 characters around eight asterisks, e.g. "ABCDEF1234567WXYZ"
        // gives "ABCDEF********WXYZ"; the input must be at least 6 characters long.
        return idCard.substring(0, 6) + "********"
                + idCard.substring(idCard.length() - 4, idCard.length());
    }

    public static String maskAddress(String address) {
        if (isEmpty(address)) {
            return "";
        }
        // indexOf returns -1 when 县 is absent, so the cut is substring(0, 0), which is empty, and
        // the fallback to 区 runs. With neither character present, only the asterisks are returned.
        String formattedAddress = address
                .substring(0, address.indexOf("县") + 1);
        if (isEmpty(formattedAddress)) {
            formattedAddress = address
                    .substring(0, address.indexOf("区") + 1);
        }
        return formattedAddress + "********";
    }

    public static String formatDecimal(double value) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        // UP rounds away from zero, so 1.231 becomes "1.24"; the grouping separators follow the
        // default locale.
        format.setRoundingMode(RoundingMode.UP);
        return format.format(value);
    }

    public static String formatBankCard(String idCard) {
        if (StringUtil.isEmpty(idCard)) return "";

        idCard = removeSpaces(idCard);
        StringBuilder formatedStr = new StringBuilder();
        int length = idCard.length();
        if (length <= 4) return idCard;
        // Emits groups of four while more than eight characters remain, then the last group of
        // four, a space and the 1 to 4 remaining characters. For example, 16 digits give four
        // groups of four, and 19 digits give 4-4-4-4-3.
        for (int i = 0; i < length; ) {
            if (length - i > 8) {
                formatedStr.append(idCard.substring(i, i + 4))
                        .append(" ");
                i = i + 4;
            } else {
                formatedStr.append(idCard.substring(i, i + 4))
                        .append(" ")
                        .append(idCard.substring(i + 4));
                break;
            }

        }
        return formatedStr.toString();
    }

    public static String removeSpaces(String idCard) {
        if (StringUtil.isEmpty(idCard)) {
            return "";
        }

        return idCard.trim().replace(" ", "");
    }

    public static String formatMoney(String value) {
        if (isEmpty(value) || value.equals("0") || value.equals("0.0") || value.equals(".00")) {
            return "0.00";
        }
        // Any value starting with "0.00", such as "0.004", returns "0.00" without parsing. Other
        // values are parsed, so non-numeric text throws NumberFormatException, and are shown with
        // two decimals, e.g. "12.5" gives "12.50".
        if (value.startsWith("0.00")) {
            return "0.00";
        }
        double money = Double.parseDouble(value);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(money);

    }

    /**
     * 按 3-4-4 位分组插入空格
     */
    public static String insertCardSpaces(String cardnumber) {
        StringBuffer str = new StringBuffer(cardnumber);
        // 长度足够且指定位置不是空格时插入空格
        if (cardnumber.length() >= 4) {
            // Both checks read the original string while the inserts go into the buffer. The first
            // insert shifts the later text by one, so "12345678901" becomes "123 4567 8901", and
            // input that is already spaced stays unchanged.
            if (cardnumber.toString().toCharArray()[3] != ' ') {
                str.insert(3, ' ');
            }
        }
        if (cardnumber.length() >= 9) {
            if (cardnumber.toString().toCharArray()[8] != ' ') {
                str.insert(8, ' ');
            }
        }
        return str.toString();
    }
}
