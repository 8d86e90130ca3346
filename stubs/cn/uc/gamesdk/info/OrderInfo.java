// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk.info;

/** A paid order. This stand-in never takes a payment, so it gives none. */
public class OrderInfo {

    private String orderId;
    private float orderAmount;
    private int payWay;
    private String payWayName;

    public String getOrderId() {
        return orderId;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }
}
