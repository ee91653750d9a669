/*
 * Generic, serializable response envelope holding a success flag plus a result, an
 * APIResponseError, or both. It is built mostly through the static success and fail factories,
 * which fill the error from a code, an optional message and optional reasons. Lombok's @Getter
 * exposes the three fields read-only, since no setters exist.
 */
package com.welvitor.engineering.crawl.ppomppu.support.dto;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

@Getter
public class APIResponse <T> implements Serializable {

    private static final long serialVersionUID = 1523350013713908487L;

    private boolean success;
    private T result;
    private APIResponseError error;

    public APIResponse(boolean success, T result, APIResponseError error) {
        this.success = success;
        this.error = error;
        this.result = result;
    }

    public APIResponse(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    public APIResponse(boolean success, APIResponseError error) {
        this.success = success;
        this.error = error;
    }

    /**
     * Leaves success false and both result and error null.
     */
    public APIResponse() {
    }

    public static <T> APIResponse<T> success(T result) {
        return new APIResponse<T>(true, result);
    }

    public static APIResponse<Void> success() {
        // The Void cast is needed because a bare null would match both two-argument constructors,
        // and the call would not compile.
        return new APIResponse<Void>(true, (Void) null);
    }

    /**
     * Unlike the other fail overloads, this one keeps a payload; the error carries only the code,
     * with message and reasons null.
     */
    public static <T> APIResponse<T> fail(T result, String code) {
        return new APIResponse<T>(false, result, APIResponseError.of(code));
    }

    public static APIResponse<Void> fail(String code) {
        return new APIResponse<Void>(false, APIResponseError.of(code));
    }

    public static APIResponse<Void> fail(String code, String message) {
        return new APIResponse<Void>(false, APIResponseError.of(code, message));
    }

    public static <K, V> APIResponse<Void> fail(String code, String message, Map<K, V> reasons) {
        return new APIResponse<>(false, APIResponseError.of(code, message, reasons));
    }


}
