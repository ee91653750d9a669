package com.welvitor.engineering.crawl.ppomppu.support.webclient;

/**
 * Web Client 관련 클래스들이 모여있는 패키지를 일괄적으로 Bean 등록하여 관리하기 위한 인터페이스
 */
public interface WebClientBaseScan {
}
