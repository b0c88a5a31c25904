package com.iflytek.log.common.interfaces;

public interface ILogCache {

	/**
	 * Loads operate mappings into the cache; hour is passed through as a string.
	 */
	public void initLogOperateMapping(String hour);
	
	public void initLogOperateMappingParam(String hour);
}
