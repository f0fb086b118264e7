package de.selvivo.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculationUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. 1.895 with 2 decimals gives 1.9.
     */
    public double roundNumber(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
