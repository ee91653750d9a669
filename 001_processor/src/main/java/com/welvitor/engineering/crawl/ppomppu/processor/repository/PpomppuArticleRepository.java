/*
 * Spring Data JPA repository for PpomppuArticle rows with Long ids; PpomppuArticleService writes
 * crawled batches through saveAll.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.repository;

import com.welvitor.engineering.crawl.ppomppu.processor.domain.PpomppuArticle;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PpomppuArticleRepository extends JpaRepository<PpomppuArticle, Long> {
}
