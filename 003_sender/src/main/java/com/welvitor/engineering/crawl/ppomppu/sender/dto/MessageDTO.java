/*
 * Marker type bounding what a MessageSender may send; adds only Serializable.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.dto;

import java.io.Serializable;

public interface MessageDTO extends Serializable {
}
