/*
 * Declares an empty marker interface with no methods for domain types.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.domain;

public interface BaseScanDomain {
}
