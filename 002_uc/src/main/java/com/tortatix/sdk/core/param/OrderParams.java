/*
 * Carries one payment into SDKBase.doPay, which keeps its order number to name the order in each
 * pay callback. Nothing is checked, and product id, server id, product name, description and ext
 * have setters only, so nothing outside can read them back.
 */
package com.tortatix.sdk.core.param;

/** One payment: the game's order and the role that pays; the price is in fen. */
public class OrderParams {

	private String orderNum;
	/**
	 * In fen: in UcPlatformTest a price of 650 reaches UC as amount=6.5.
	 */
	private int price;
	private String productId;
	private int serverId;
	private String productName;
	private String productDesc;
	private String roleId;
	private String roleName;
	private String lv;
	private String ext;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getLv() {
		return lv;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
