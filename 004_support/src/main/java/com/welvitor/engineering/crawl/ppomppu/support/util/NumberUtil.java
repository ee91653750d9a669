/*
 * Final class with a private constructor, so it is never instantiated.
 */
package com.welvitor.engineering.crawl.ppomppu.support.util;

public final class NumberUtil {

    private NumberUtil() {}

}
