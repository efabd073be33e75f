/*
 * Mutable holder for one payment request; ZenvoZaSDK.pay stores it on the plugin as mPayParams
 * before forwarding it, so it stays the plugin's pending order until the next pay call.
 */
package com.zenvoza.usdk.api;

/** A payment that the game asks for. */
public class PayParams {
	private int price;
	/**
	 * An unset orderId stays null, and toOutOrderIdBundle then puts null under key_out_order_id.
	 */
	private String orderId, serverId, productId, productName, roleId, ext1, ext2;

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getExt1() { return ext1; }
	public void setExt1(String ext1) { this.ext1 = ext1; }
	public String getExt2() { return ext2; }
}
