package com.iflytek.log.common.interfaces;

public interface ILogCache {

	/**
	 * Loads the operate mappings of one operate code into the cache.
	 */
	public void initLogOperateMapping(String operateCode);
	
	public void initLogOperateMappingParam(String operateCode);
}
