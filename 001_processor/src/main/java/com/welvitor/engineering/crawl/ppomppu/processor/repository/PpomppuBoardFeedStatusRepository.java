/*
 * Holds one crawl-progress row per board. Spring Data derives findByBoardName from the method
 * name; it returns empty for a board that was never saved.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.repository;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuBoardFeedStatus;
import com.welvitor.engineering.crawl.ppomppu.support.dto.code.PpomppuBoardName;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PpomppuBoardFeedStatusRepository extends JpaRepository<PpomppuBoardFeedStatus, Long> {

    Optional<PpomppuBoardFeedStatus> findByBoardName(PpomppuBoardName boardName);
}
