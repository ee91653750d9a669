/*
 * Error detail for APIResponse: a code, an optional human-readable message and an optional map of
 * reasons typed by K and V. The of factories differ only in how much they fill in, and any omitted
 * part stays null rather than empty.
 */
package com.welvitor.engineering.crawl.ppomppu.support.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class APIResponseError<K, V> implements Serializable {

    private static final long serialVersionUID = 931593091836887301L;

    private String code;
    private String message;
    private Map<K,V> reasons;

    public APIResponseError() {}

    public APIResponseError(String code, String message, Map<K, V> reasons) {
        this.code = code;
        this.message = message;
        this.reasons = reasons;
    }

    public static <K, V> APIResponseError<K, V> of(String code, String message, Map<K,V> reasons) {
        return new APIResponseError<>(code, message, reasons);
    }

    /**
     * Wraps one key/value pair in a new mutable HashMap, so of(c, m, "field", "required") gives
     * reasons {field=required}.
     */
    public static APIResponseError<String, String> of(String code, String message, String reasonKey, String reasonValue) {
        Map<String, String> reasons = new HashMap<>();
        reasons.put(reasonKey, reasonValue);
        return new APIResponseError<>(code, message, reasons);
    }

    public static APIResponseError<Void, Void> of(String code, String message) {
        return new APIResponseError<>(code, message, null);
    }

    /**
     * Message and reasons are both null here.
     */
    public static APIResponseError<Void, Void> of(String code) {
        return new APIResponseError<>(code, null, null);
    }
}
