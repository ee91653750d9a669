package com.welvitor.engineering.crawl.ppomppu.processor.dto;

import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.io.Serializable;
import java.time.Instant;

import lombok.Getter;

/**
 * The answer of one crawl pass over a board; doneAt stays null until done() marks the end of the
 * pass.
 */
@Getter
public class FeedParsedResult implements Serializable {

    private static final long serialVersionUID = 6048153846338617530L;

    private final PpomppuBoardName boardName;
    private Instant doneAt;

    private FeedParsedResult(PpomppuBoardName boardName) {
        this.boardName = boardName;
    }

    public static FeedParsedResult of(PpomppuBoardName boardName) {
        return new FeedParsedResult(boardName);
    }

    public FeedParsedResult done() {
        this.doneAt = Instant.now();
        return this;
    }
}
