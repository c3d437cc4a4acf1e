/*
 * Builds a subscriber that turns error keys into user-facing Chinese messages, grouped by
 * exception class. The static maps are filled once in the class initializer and hold the default
 * key-to-message pairs. Each constructor copies the check, client, network and server maps into
 * this instance's own OkMatcher. It then installs that matcher and the given ExceptionHandler on
 * OkSubscriber through setMatcher and setHandler. registUserMsg adds further pairs to that matcher
 * after construction.
 */
package com.obbero.base.base.wrap;

import com.obbero.core.exception.CheckException;
import com.obbero.core.exception.ClientException;
import com.obbero.core.exception.NetworkException;
import com.obbero.core.exception.OkException;
import com.obbero.core.exception.ServerException;
import com.obbero.core.exception.matcher.OkMatcher;
import com.obbero.core.main.ExceptionHandler;
import com.obbero.core.main.OkSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 注册了通用异常提示信息的订阅者基类
 */
public class PerSubscriber<T> extends OkSubscriber<T> {
    /**
     * Static, so every PerSubscriber shares these default tables; each is keyed by error key, with
     * the message to show as the value.
     */
    static Map<String, String> checkExcMap=new HashMap<String, String>();
    static Map<String, String> clientExcMap=new HashMap<String, String>();
    static Map<String, String> networkExcMap=new HashMap<String, String>();
    static Map<String, String> safeCardExcMap=new HashMap<String, String>();
    static Map<String, String> serverExcMap=new HashMap<String, String>();
    static Map<String, String> ckmsExcMap=new HashMap<String, String>();
    static{
        // Runs once, when the class is first initialized, before any constructor copies the maps.
        checkExcMap.put("parms_notValid","参数非法");
        checkExcMap.put("account_notValid","账号不能为空");
        checkExcMap.put("password_format","密码必须为6~20位字符（区分大小写");
        checkExcMap.put("password_notValid", "密码不能为空");
        checkExcMap.put("password_discord","两次密码输入不一致");
        clientExcMap.put("unknowException", "客户端出错");
        networkExcMap.put("networkConnFaild", "网络连接失败，请检查网络是否开启");
        networkExcMap.put("sslHandleFaild", "服务器繁忙");
        serverExcMap.put("unknow_server_exception", "服务器异常");
        serverExcMap.put("account_seal", "该帐号已被封停，请先申请解封");
        serverExcMap.put("account_freeze", "该帐号已被冻结，请先解冻");
        serverExcMap.put("account_logout", "该帐号已被注销");
        serverExcMap.put("mobile_not_register", "该手机号未注册，请先注册");
        serverExcMap.put("transcend_send_times", "获取验证码次数已达今日上限，请改日再试");
        serverExcMap.put("fail_send_message", "短信发送失败，请稍后重试");
        serverExcMap.put("account_not_accordance", "未验证通过，请检查手机号是否正确填写 ");
        serverExcMap.put("device_not_accordance", "设备未授信");
        serverExcMap.put("inner_authCode_invalid", "已超出操作时间限制，请重新操作。");
        serverExcMap.put("oldAccount_device_not_relation", "未知原因，操作失败（406）");
        serverExcMap.put("account_device_not_relation", "未知原因，操作失败（401）");
        serverExcMap.put("account_already_bind_mobile", "未知原因，操作失败（406）");
        serverExcMap.put("account_already_set_mobile", "未知原因，操作失败（406）");
        serverExcMap.put("authCode_error", "验证码错误");
        serverExcMap.put("already_set_customize_account", "该帐号已设置过自定义帐号，只可以设置一次");
        serverExcMap.put("customize_account_exists", "该帐号已存在，请输入其他帐号");
    }

    /**
     * Each subscriber gets its own matcher, created at field initialization so it exists before
     * the constructor registers the maps.
     */
    private OkMatcher okMatcher = new OkMatcher();

    public PerSubscriber(ExceptionHandler handler) {
        super();
       // Each default map is passed as a new HashMap copy, so the matcher never holds the shared
       // static map object itself.
       okMatcher.registUserMessageMapper(CheckException.class, new HashMap<String, String>(checkExcMap));
       okMatcher.registUserMessageMapper(ClientException.class, new HashMap<String, String>(clientExcMap));
       okMatcher.registUserMessageMapper(NetworkException.class, new HashMap<String, String>(networkExcMap));
       okMatcher.registUserMessageMapper(ServerException.class, new HashMap<String, String>(serverExcMap));
       setMatcher(okMatcher);
       setHandler(handler);
    }

    /**
     * Delegates first, so the matcher and handler are in place before the mark is stored.
     */
    public PerSubscriber(ExceptionHandler handler, String mark) {
       this(handler);
       setMark(mark);
    }

    /**
     * Registers one key/message pair for the given exception class on this instance's matcher
     * only, and returns this so calls can be chained; the raw return type drops T.
     */
    public <T extends OkException> PerSubscriber registUserMsg(Class<T> c, String key, String value) {
        okMatcher.registUserMessage(c, key, value);
        return this;
    }

    /**
     * Every throwable, ServerException included, is passed on unchanged to OkSubscriber.onError.
     */
    @Override public void onError(Throwable e) {
        if (e instanceof ServerException) {
        }
        super.onError(e);
    }
}
