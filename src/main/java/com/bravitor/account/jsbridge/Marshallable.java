package com.bravitor.account.jsbridge;

/**
 * 可写入 JavaScript 调用的值
 */
public interface Marshallable {
    String toMarshalling();
}
