package com.event.exception;

/**
 * description: 埋点异常
 */
public class ProxyException extends Exception {
}
