/*
 * One pack from the game portal's packs list, read with Gson by PayHelper.getProducts: its id and
 * its price (amount, currency, image).
 */
package com.renlara.espritsdk.internal.bean;

import java.math.BigDecimal;

public class Pack {
    public String packId;
    public Price price;

    public static class Price {
        public BigDecimal amount;
        public String currency;
        public String image;
    }
}
