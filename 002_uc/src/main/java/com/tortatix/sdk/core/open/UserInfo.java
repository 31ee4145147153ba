/*
 * A plain holder of a role, filled by setters with no checks, so unset fields stay null or 0.
 */
package com.tortatix.sdk.core.open;

/** The game role that the player entered with. */
public class UserInfo {

	private String roleId;
	private String roleName;
	private String lv;
	/**
	 * The only number; UcPlatformTest expects it at UC as a JSON number, the level as text.
	 */
	private int zoneId;
	private String zoneName;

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

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
