/*
 * Logging entry points for the app: log and debug forward to logInfo, and both logException
 * overloads forward to logExceptionWithMessage, the two-argument one passing the fixed message
 * "msg".
 */
package com.calnenex.snapecg.doctor.util;

/**
 * 日志 工具类
 */
public class LogUtil {
    /* 日志输出已关闭, 以下方法均不输出任何内容 */
    public static void logInfo(String text) {
    }

    public static void log(String text) {
        logInfo(text);
    }

    public static void debug(String text) {
        logInfo(text);
    }

    public static void logMessage(String tag, String msg) {
    }

    public static void logDebug(String msg, String msg2) {
    }

    public static void logError(String tag, String msg) {
    }

    public static void logException(String tag, Throwable throwable) {
        logExceptionWithMessage(tag, "msg", throwable);
    }

    public static void logExceptionWithMessage(String tag, String msg, Throwable throwable) {
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        logExceptionWithMessage(tag, msg, throwable);
    }
}
