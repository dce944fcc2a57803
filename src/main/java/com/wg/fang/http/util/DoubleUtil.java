package com.wg.fang.http.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil {

    /**
     * 去掉小数部分: rounds half up to a whole number without a dot, e.g. 1500.0 gives "1500" and
     * 12.5 gives "13", so the result can be parsed by Integer.valueOf.
     */
    public static String doubleNoDot(Double value) {
        return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
