/*
 * Records, per board, the latest parsed article id with the time it was last set, persisted in
 * ppomppu_board_feed_status. New rows come from of() and existing rows move forward through
 * updateArticleId; both stamp updatedAt with the current instant, separately from the audit
 * timestamps inherited from Auditable.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.domain;

import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Builder;

@Entity
@Table(name = "ppomppu_board_feed_status")
public class PpomppuBoardFeedStatus extends Auditable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column
    private Long latestParsedArticleId;

    /**
     * Stored as the enum constant name, so renaming a PpomppuBoardName constant leaves existing
     * rows no longer matching it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PpomppuBoardName boardName;

    @Column
    private Instant updatedAt;

    public static PpomppuBoardFeedStatus of(PpomppuBoardName boardName, Long latestArticleId) {
        return PpomppuBoardFeedStatus.builder()
            .boardName(boardName)
            .latestParsedArticleId(latestArticleId)
            .updatedAt(Instant.now())
            .build();
    }

    /**
     * Overwrites the stored id unconditionally, with no comparison to the previous value, and
     * refreshes updatedAt.
     */
    public void updateArticleId(Long latestArticleId) {
        this.updatedAt = Instant.now();
        this.latestParsedArticleId = latestArticleId;
    }

    /**
     * Lombok generates the builder from this constructor; of() leaves id null so the database
     * assigns it under IDENTITY generation.
     */
    @Builder
    public PpomppuBoardFeedStatus(
        Long id, Long latestParsedArticleId, PpomppuBoardName boardName,
        Instant updatedAt
    ) {
        this.id = id;
        this.latestParsedArticleId = latestParsedArticleId;
        this.boardName = boardName;
        this.updatedAt = updatedAt;
    }

    /**
     * JPA needs this no-argument constructor to instantiate the rows it loads.
     */
    public PpomppuBoardFeedStatus() {
    }

    public Long getId() {
        return id;
    }

    public Long getLatestParsedArticleId() {
        return latestParsedArticleId;
    }

    public PpomppuBoardName getBoardName() {
        return boardName;
    }

    public Instant getUpdatedAt() {
        return updatedAt;
    }

}
