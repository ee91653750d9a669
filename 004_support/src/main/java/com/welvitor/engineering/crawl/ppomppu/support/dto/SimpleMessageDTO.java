/*
 * Serializable message payload with a title, body, URL and two Instant timestamps, built through
 * Lombok's builder or its all-args constructor.
 */
package com.welvitor.engineering.crawl.ppomppu.support.dto;

import java.io.Serializable;
import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
@AllArgsConstructor
public class SimpleMessageDTO implements Serializable {

    private static final long serialVersionUID = 2203955567672404428L;

    private String title;
    private String body;
    private String url;
    private Instant publishedAt;
    private Instant requestedAt;

    public SimpleMessageDTO() {}

}
