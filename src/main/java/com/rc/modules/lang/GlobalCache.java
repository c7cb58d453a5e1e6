package com.rc.modules.lang;

/**
 * 系统全局缓存。
 */
public class GlobalCache {
}
