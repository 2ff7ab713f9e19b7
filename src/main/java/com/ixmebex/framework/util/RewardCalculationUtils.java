package com.ixmebex.framework.util;

import java.text.DecimalFormat;

public class RewardCalculationUtils {
	public static Double getMerchantEcoinRedemption(Double redeemPoints) {
		// 250 points make one unit; 1000 points give 4.00.
		return RewardCalculationUtils.formatCurrency(redeemPoints/250);
	}
	
	/**
	 * Rounds to two decimals; the parse assumes the default locale writes a dot for the decimal
	 * point.
	 */
	public static Double formatCurrency(double val)
    {
        // round the value to 2 decimal places and parse it back as a Double
        DecimalFormat currencyFormat = new DecimalFormat("#0.00");
        return new Double(currencyFormat.format(val));
    }
}
