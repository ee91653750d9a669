package com.welvitor.engineering.crawl.ppomppu.support.util;

import org.springframework.util.ObjectUtils;

/**
 * null, an empty string, collection, map, array or Optional counts as empty.
 */
public final class ObjectUtil {

    private ObjectUtil() {}

    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }
}
