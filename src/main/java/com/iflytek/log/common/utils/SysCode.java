/*
 * Gathers shared constants: string yes/no flags, fallback labels for lookups that find nothing, a
 * suffix marking the original login name, the names of the user-source types, an argument
 * delimiter and the two log-type codes.
 */
package com.iflytek.log.common.utils;

public class SysCode {
    //系统提示 YES 或者NO
    public static final String SYS_NO = "0";
    public static final String SYS_YES = "1";
    //系统默认常量
    //吧数据库定义的编码注释打印没查到的时候
    public static final String NOOPERATETYPE = "9";
    //标识出原始的登录名称
    public static final String LOGINNAMEFLAG = "_AB";
    /**
     * These three fallback texts read "unknown function module", "unknown table structure" and
     * "unknown operation".
     */
    public static final String DEFAULTOPERATECODE = "未知的功能模块";
    public static final String NOOPERATETABLEMSG = "未知的表结构";
    public static final String NOOPERATENAME = "未知的操作";
    //默认拦截切面里的日志将不会生成
    public static final boolean DEFAULTACTIONBLOCKLOGFLAG = false;

    //获取用户的方式  cas用户  uaac用户  sql校验用户
    public static final String GETUSER_TYPE_UAAC = "uaac";
    public static final String GETUSER_TYPE_CAS = "cas";
    public static final String GETUSER_TYPE_SQL = "sql";
    public static final String ARGS_SPLIT = ",";

    //日志类型 0 是操作日志记录请求和响应参数
    public static final String LOGTYPE_ACTION = "0";

    //日志类型 1 是代码中使用注解方式插桩日志
    public static final String LOGTYPE_SERVICE = "1";
}
