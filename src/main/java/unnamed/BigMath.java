/*
 * Static helpers for BigInteger division under a chosen rounding mode, plus natural logarithms of
 * 2 and 10 computed once at class load.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigMath {

    public static final BigInteger LARGE_HEX_VALUE = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);

    /**
     * Divides at scale 0, so the quotient is already whole and toBigIntegerExact cannot fail; e.g.
     * 7 and 2 give 4 with HALF_UP and 3 with FLOOR, and a zero y throws ArithmeticException.
     */
    public static BigInteger divideRounded(BigInteger x, BigInteger y, RoundingMode roundingMode) {
        BigDecimal numerator = new BigDecimal(x);
        BigDecimal denominator = new BigDecimal(y);
        return numerator.divide(denominator, 0, roundingMode).toBigIntegerExact();
    }

    public static final double LN_2 = Math.log(2);

    public static final double LN_10 = Math.log(10);
}
