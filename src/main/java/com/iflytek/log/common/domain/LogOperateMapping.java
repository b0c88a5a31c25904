/*
 * Holds one operate-mapping record. The record has a URL pattern with its operate code, name, type
 * and target table, log and block flags, block counts, state, edit audit fields, and the parameter
 * rows attached to it. LogUrlMatchImpl reads operateUrl to choose a mapping for a request, then
 * reads operateTable and operateType from the chosen one. Every property is a plain getter and
 * setter pair with no checks, so any field is null unless something sets it.
 */
package com.iflytek.log.common.domain;

import java.util.ArrayList;
import java.util.List;

public class LogOperateMapping {

	private String objectid;

	private String operateCode;

	private String operateName;

	/**
	 * May carry a query part, for example "/save.do?type=1&mode=2". LogUrlMatchImpl splits it at
	 * '?', '&' and '=' and requires each pair to match the request. A URL with no '?' is matched
	 * by path alone.
	 */
	private String operateUrl;

	private String operateUrlName;

	private String operateType;

	private String operateTable;

	private String writeLogFlag;

	private String blockFlag;

	private String mappingType;

	/**
	 * The three block settings are Integer objects and stay null until set. Passing a null one
	 * where an int or long is expected throws NullPointerException on unboxing.
	 */
	private Integer blockNumber;

	private Integer blockTimer;

	private Integer blockRestore;

	private String state;

	private String editTime;

	private String editUser;

	private String editOrg;

	/**
	 * Starts as an empty list, so a fresh mapping returns a list rather than null here.
	 * setParamMapList can still replace it with null.
	 */
	private List<LogOperateMappingParam> paramMapList = new ArrayList<LogOperateMappingParam>();

	private String conditionState;

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public String getOperateUrl() {
		return operateUrl;
	}

	public void setOperateUrl(String operateUrl) {
		this.operateUrl = operateUrl;
	}

	public String getOperateUrlName() {
		return operateUrlName;
	}

	public void setOperateUrlName(String operateUrlName) {
		this.operateUrlName = operateUrlName;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperateTable() {
		return operateTable;
	}

	public void setOperateTable(String operateTable) {
		this.operateTable = operateTable;
	}

	public String getOperateCode() {
		return operateCode;
	}

	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}

	public String getWriteLogFlag() {
		return writeLogFlag;
	}

	public void setWriteLogFlag(String writeLogFlag) {
		this.writeLogFlag = writeLogFlag;
	}

	public String getBlockFlag() {
		return blockFlag;
	}

	public void setBlockFlag(String blockFlag) {
		this.blockFlag = blockFlag;
	}

	public String getMappingType() {
		return mappingType;
	}

	public void setMappingType(String mappingType) {
		this.mappingType = mappingType;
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

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public Integer getBlockNumber() {
		return blockNumber;
	}

	public void setBlockNumber(Integer blockNumber) {
		this.blockNumber = blockNumber;
	}

	public Integer getBlockTimer() {
		return blockTimer;
	}

	public void setBlockTimer(Integer blockTimer) {
		this.blockTimer = blockTimer;
	}

	public Integer getBlockRestore() {
		return blockRestore;
	}

	public void setBlockRestore(Integer blockRestore) {
		this.blockRestore = blockRestore;
	}

	public List<LogOperateMappingParam> getParamMapList() {
		return paramMapList;
	}

	public void setParamMapList(List<LogOperateMappingParam> paramMapList) {
		this.paramMapList = paramMapList;
	}

	public String getConditionState() {
		return conditionState;
	}

	public void setConditionState(String conditionState) {
		this.conditionState = conditionState;
	}

}
