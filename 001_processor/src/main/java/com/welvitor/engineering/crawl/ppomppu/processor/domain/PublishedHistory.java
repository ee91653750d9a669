/*
 * Maps the published_history table for reading: fields are filled by JPA when a row loads, and
 * with only getters and the default constructor, new rows cannot be populated from outside.
 * boardNameList is one string column, not a collection mapping.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.domain;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "published_history")
public class PublishedHistory extends Auditable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column
    private Long userId;

    @Column
    private String boardNameList;

    @Column
    private Instant publishedAt;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getBoardNameList() {
        return boardNameList;
    }

    public Instant getPublishedAt() {
        return publishedAt;
    }
}
