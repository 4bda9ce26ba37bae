/*
 * One product of the channel's product list: its id and price.
 */
package com.meltevia.integrate.bean;

/**
 * Pairs a product id with a nested price, both plain fields filled through setters; getPrice
 * returns null for a product whose price was never set.
 */
public class ProductBean {
    private String productId;
    private PriceBean price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    /**
     * A price: amount as text, currency code and image.
     */
    public static class PriceBean {
        /**
         * The amount stays text, so parsing or formatting it as a number is left to whoever reads
         * the bean.
         */
        private String amount;
        private String currency;
        private String image;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
