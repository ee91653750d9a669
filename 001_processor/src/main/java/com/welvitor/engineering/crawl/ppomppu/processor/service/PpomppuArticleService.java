/*
 * Handles the two database steps of a crawl around one stored mark per board, the latest parsed
 * articleId. filterOnlyNewArticles keeps only ids above that mark. save persists the articles it
 * is given and moves the mark to their highest id. Each method runs in its own transaction, so
 * callers filter first and then save. save sets the mark to the batch maximum without comparing it
 * to the old value, so it relies on receiving already filtered articles.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.service;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuArticle;
import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuBoardFeedStatus;
import com.welvitor.engineering.crawl.ppomppu.processor.repository.PpomppuArticleRepository;
import com.welvitor.engineering.crawl.ppomppu.processor.repository.PpomppuBoardFeedStatusRepository;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PpomppuArticleService {

    private final PpomppuArticleRepository ppomppuArticleRepository;
    private final PpomppuBoardFeedStatusRepository ppomppuBoardFeedStatusRepository;

    public PpomppuArticleService(
        PpomppuArticleRepository ppomppuArticleRepository,
        PpomppuBoardFeedStatusRepository ppomppuBoardFeedStatusRepository
    ) {
        this.ppomppuArticleRepository = ppomppuArticleRepository;
        this.ppomppuBoardFeedStatusRepository = ppomppuBoardFeedStatusRepository;
    }

    /**
     * Keeps the articles whose articleId is above the board's latest parsed one; all of them when
     * the board has no status yet.
     */
    @Transactional(readOnly = true)
    public List<PpomppuArticle> filterOnlyNewArticles(PpomppuBoardName boardName, List<PpomppuArticle> articles) {
        // With no status row the mark is 0, so every positive id passes. With mark 102 and a page
        // of 103, 102 and 101, only 103 is kept.
        long latestParsedArticleId = ppomppuBoardFeedStatusRepository.findByBoardName(boardName)
            .map(PpomppuBoardFeedStatus::getLatestParsedArticleId)
            .orElse(0L);
        return articles.stream()
            .filter(e -> e.getArticleId() > latestParsedArticleId)
            .collect(Collectors.toList());
    }

    /**
     * Saves the articles under the board and records the highest articleId as the board's latest
     * parsed one. An empty list leaves the status as it is.
     */
    @Transactional
    public List<PpomppuArticle> save(PpomppuBoardName boardName, List<PpomppuArticle> articles) {
        if (articles.isEmpty()) {
            return articles;
        }
        // Each article is tagged with the board before the batch save; the ids are read from the
        // saved list.
        List<PpomppuArticle> saved = ppomppuArticleRepository.saveAll(
            articles.stream().map(e -> e.updateBoardName(boardName)).collect(Collectors.toList()));
        // The empty check above guarantees that max finds a value; without that check, get() would
        // throw NoSuchElementException.
        Long latestArticleId = saved.stream().map(PpomppuArticle::getArticleId).max(Long::compare).get();
        // No save call follows the update of an existing row. The change reaches the database
        // because the entity was loaded inside this transaction and is flushed at commit. A new
        // board gets a fresh row instead.
        ppomppuBoardFeedStatusRepository.findByBoardName(boardName).ifPresentOrElse(
            e -> e.updateArticleId(latestArticleId),
            () -> ppomppuBoardFeedStatusRepository.save(PpomppuBoardFeedStatus.of(boardName, latestArticleId)));
        return saved;
    }
}
