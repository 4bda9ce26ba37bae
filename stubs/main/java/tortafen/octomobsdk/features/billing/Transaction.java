/*
 * Stand-in for the TortaFen channel SDK's (sign-in, billing, analytics, menu) purchase record,
 * which can't be had here: the order id of a purchase.
 */
package tortafen.octomobsdk.features.billing;

public class Transaction {
    private final String orderId;

    public Transaction(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "Transaction{orderId=" + orderId + "}";
    }
}
