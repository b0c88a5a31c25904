/*
 * Holds one parameter record tied to an operate URL: its key, name, other name, parameter state,
 * row state, and last edit time, user and org. It is a plain bean with unchecked getters and
 * setters.
 */
package com.iflytek.log.common.domain;

public class LogOperateMappingParam {
	
	/**
	 * This id is a Long and is null until set, while LogOperateMapping keeps its objectid as a
	 * String. Code that relates the two must convert one of them.
	 */
	private Long objectid;
	
	private String operateUrl;
	
	/**
	 * paramKey and paramName are stored exactly as given; nothing here trims them.
	 */
	private String paramKey;
	
	private String paramState;
	
	private String state;
	
	private String paramName;
	
	private String paramAnother;
	
	private String editTime;

	private String editUser;
	
	private String editOrg;

	public Long getObjectid() {
		return objectid;
	}

	public void setObjectid(Long objectid) {
		this.objectid = objectid;
	}

	public String getOperateUrl() {
		return operateUrl;
	}

	public void setOperateUrl(String operateUrl) {
		this.operateUrl = operateUrl;
	}

	public String getParamKey() {
		return paramKey;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public String getParamState() {
		return paramState;
	}

	public void setParamState(String paramState) {
		this.paramState = paramState;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamAnother() {
		return paramAnother;
	}

	public void setParamAnother(String paramAnother) {
		this.paramAnother = paramAnother;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public String getEditUser() {
		return editUser;
	}

	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}

	public String getEditOrg() {
		return editOrg;
	}

	public void setEditOrg(String editOrg) {
		this.editOrg = editOrg;
	}

}
