package com.iflytek.log.audit.service;

import com.iflytek.log.audit.domain.ActionUser;
import com.iflytek.log.common.interfaces.IActionBlock;
import com.iflytek.log.common.utils.SysCode;

import java.util.Date;
import java.util.Enumeration;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

/**
 * <p>
 * Program Name: ActionBlockManager.java
 * </p>
 * <p>
 * Description: 防御阻断实现策略类。
 * </p>
 * 
 *
 */

public class ActionBlockManager implements IActionBlock{

	private Logger log = Logger.getLogger(ActionBlockManager.class);
	
	/**
	 * 是否显示防御相关日志
	 */
	private boolean showActionBlockLog = SysCode.DEFAULTACTIONBLOCKLOGFLAG;

	/**
	 * 
	 * <p>
	 * Title:构造函数
	 * </p>
	 */
	public ActionBlockManager(){}

	/**
	 * 在请求到来时验证该请求是否为合法请求。
	 * 
	 * @param sc ServletContext上下文
	 * @param loginName 该请求来源用户登录名
	 * @param actionUrl 该请求指向URL
	 * @param timer 请求间隔时间
	 * @param number 连续相同请求次数
	 * @param restore 请求阻断后多少时间后自动恢复
	 * 
	 * @return 返回验证结果，false为合法，true为非法。
	 */
	public synchronized boolean verificationActionIsBlock(ServletContext sc,
			String loginName, String actionUrl, long timer, int number, long restore) {

		boolean flag = false;

		// Anonymous or blank users are never tracked or blocked.
		if(loginName==null||"".equals(loginName.trim())){
			return flag;
		}else{

			ActionUser actionUser = getActionUser(sc, loginName); 
			if(actionUser!=null){

				//检查用户状态
				if(actionUser.getCurrentActionValid()==false){
					//获取距离最后一次请求操作的时间间隔
					long diffTime = getDiffTime(actionUser.getBeforeActionTime().getTime());
					// restore and timer are compared with a millisecond difference, so they must
					// be configured in milliseconds.
					if(diffTime< restore){
						printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户状态：锁定，解锁条件不成立，未解锁。");				
						// A request while still locked refreshes the last-action time, so the lock
						// window restarts on every attempt: with restore 60000 and a retry every
						// 30 s, the user never unlocks.
						actionUser = newActionUser(actionUser, loginName, actionUrl, false);
						flag = true;
						return flag;
					}else{						
						printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户状态：锁定，解锁条件成立，已解锁。");	
						// Unlocking resets the count to 1 and falls through, so this same request
						// is then counted against the URL it targets.
						actionUser = newActionUser(actionUser, loginName, actionUrl, true);
					}
				}			

				// Only the URL is compared; the same path with different parameters counts as a
				// repeat, and a null URL always takes the reset branch.
				if(actionUrl!=null && actionUrl.equals(actionUser.getActionUrl())){

					long diffTime = getDiffTime(actionUser.getBeforeActionTime().getTime()); 
					// Requests slower than timer start the count again at 1, so only consecutive
					// quick repeats add up.
					if(diffTime<=timer){
						int ean = actionUser.getEqActionNumber()+1;
						actionUser.setEqActionNumber(ean);						
						printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户请求为恶意请求，恶意请求次数" + actionUser.getEqActionNumber() + "次。");
					}else{
						actionUser.setEqActionNumber(1);
					}

					// Counting starts at 1 on the first request, so with number 3 the third quick
					// repeat is the first one blocked.
					if(actionUser.getEqActionNumber()>=number){
						actionUser.setCurrentActionValid(false);
						flag = true;	
						printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户请求为恶意请求，恶意请求次数" + actionUser.getEqActionNumber() + "次，已达到阻止范围，该用户本次操作已被系统阻止并锁定。");
					}
					actionUser.setBeforeActionTime(new Date());	

				}else{
					printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户请求为合法请求。");
					actionUser= newActionUser(actionUser, loginName, actionUrl, true);
				}	

			}else{		
				printLog("日志安全审计-恶意请求过滤，url:“" +actionUrl+ "”，“"  + loginName + "”用户请求为首次合法请求。");
				actionUser= newActionUser(actionUser, loginName, actionUrl, true);
			}

			// State lives in ServletContext, so it is shared by all sessions of a login name and
			// is lost on restart; concurrent requests take turns through this synchronized method.
			putActionUser(sc,loginName,actionUser);

			return flag;
		}
	}

	/**
	 * 将请求用户存入内存。
	 * 
	 * @param sc ServletContext上下文
	 * @param loginName 请求用户登录名
	 * @param actionUser 请求用户信息
	 */
	public void putActionUser(ServletContext sc,String loginName,ActionUser actionUser) {
		// Keys share the LOGINNAMEFLAG prefix that remAllActionUser scans for.
		String key = SysCode.LOGINNAMEFLAG + loginName;
		sc.setAttribute(key, actionUser);
		printLog("日志安全审计-恶意请求过滤，系统已将“" +  loginName + "”用户的本次请求记录。");
	}

	/**
	 * 从内存中获取当前用户请求信息。
	 * 
	 * @param sc ServletContext上下文
	 * @param loginName 请求用户登录名
	 * 
	 * @return 返回根据登录名获取到请求用户信息。如不存在，则返回null。
	 */
	public ActionUser getActionUser(ServletContext sc,String loginName) {
		String key = SysCode.LOGINNAMEFLAG + loginName;
		ActionUser actionUser = (ActionUser) sc.getAttribute(key);
		return actionUser;
	}

	/**
	 * 重新设置ActionUser基本属性
	 * 
	 * @param actionUser ActionUser 对象
	 * @param loginName 登录名
	 * @param url 请求URL
	 * @param cav 用户是否可用状态
	 * 
	 * @return 返回根据属性重新设置好的ActionUser对象
	 */
	private ActionUser newActionUser(ActionUser actionUser,String loginName,String url,boolean cav){
		// A new user always starts valid-count 1 with the time of this call, regardless of cav for
		// the count.
		if(actionUser==null){
			actionUser = new ActionUser();				
			actionUser.setLoginName(loginName);
			actionUser.setBeforeActionTime(new Date());
			actionUser.setEqActionNumber(1);
			actionUser.setCurrentActionValid(cav);
			actionUser.setActionUrl(url);
		}else{
			actionUser.setBeforeActionTime(new Date());				
			// Keeping the count when cav is false preserves the lock evidence; only a valid state
			// resets it.
			if(cav){
				actionUser.setEqActionNumber(1);
			}
			actionUser.setCurrentActionValid(cav);
			actionUser.setActionUrl(url);
		}
		return actionUser;
	}
	
	/**
	 * 获取与某时间差值，单位毫秒
	 * 
	 * @param befTime 时间
	 * 
	 * @return 返回与befTime时间差（毫秒）
	 */
	private long getDiffTime(long befTime){

		return new Date().getTime()-befTime;

	}
	
	private void printLog(String str){
		if (showActionBlockLog){
			log.info(str);
		}
	}

	/** 
	 * 应用全部请求信息消除
	 * 
	 * @param sc ServletContext上下文
	 */
	public void remAllActionUser(ServletContext sc) {
		// Any unrelated context attribute whose name starts with LOGINNAMEFLAG is removed as well.
		Enumeration enu = sc.getAttributeNames();
		while (enu.hasMoreElements()) {
			String key = (String) enu.nextElement();			
			if (key.startsWith(SysCode.LOGINNAMEFLAG)) {
				sc.removeAttribute(key);
			}
		}
		printLog("日志安全审计-恶意请求过滤，系统已将所有用户请求信息移除。");
	}
	
	/** 
	 * 应用根据用户名移除指定请求信息消除
	 * 
	 * @param sc ServletContext上下文
	 * @param loginName 请求用户登录名
	 */
	public void remActionUserByLoginName(ServletContext sc,String loginName) {
		String key = SysCode.LOGINNAMEFLAG + loginName;
		sc.removeAttribute(key);
		printLog("日志安全审计-恶意请求过滤，系统已将“" +  loginName + "”用户请求信息移除。");
	}
	
	public boolean getShowActionBlockLog() {
		return showActionBlockLog;
	}

	public void setShowActionBlockLog(boolean showActionBlockLog) {
		this.showActionBlockLog = showActionBlockLog;
	}
}
