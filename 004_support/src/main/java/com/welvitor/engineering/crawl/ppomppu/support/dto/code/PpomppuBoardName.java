/*
 * Catalogue of boards, where each constant pairs a path and query relative to PPOMPPU_URL with a
 * display menu name and a flag saying whether the default timer crawls it. Constants fall into two
 * groups by the id query value, ppomppu and ppomppu4. In each group one entry without a category
 * parameter covers the whole board, and the rest add a category number.
 */
package com.welvitor.engineering.crawl.ppomppu.support.dto.code;

public enum PpomppuBoardName {

    // 뽐뿌 국내 게시판
    PPOMPPU_DOMESTIC_ALL("/zboard/zboard.php?id=ppomppu", "전체", false),
    /**
     * Category entries are the only ones with crawlWithDefaultTimer set to true; the two
     * whole-board entries are false.
     */
    PPOMPPU_DOMESTIC_ETC("/zboard/zboard.php?id=ppomppu&category=1", "기타", true),
    PPOMPPU_DOMESTIC_COMPUTER("/zboard/zboard.php?id=ppomppu&category=4", "컴퓨터", true),
    PPOMPPU_DOMESTIC_DIGITAL("/zboard/zboard.php?id=ppomppu&category=5", "디지털", true),
    PPOMPPU_DOMESTIC_FOOD("/zboard/zboard.php?id=ppomppu&category=6", "식품/건강", true),
    PPOMPPU_DOMESTIC_BOOK("/zboard/zboard.php?id=ppomppu&category=8", "서적", true),
    PPOMPPU_DOMESTIC_APPLIANCES("/zboard/zboard.php?id=ppomppu&category=9", "가전/가구", true),
    PPOMPPU_DOMESTIC_PARENTING("/zboard/zboard.php?id=ppomppu&category=10", "육아", true),
    PPOMPPU_DOMESTIC_GIFTCARD("/zboard/zboard.php?id=ppomppu&category=11", "상품권", true),
    PPOMPPU_DOMESTIC_CLOTHES("/zboard/zboard.php?id=ppomppu&category=12", "의류/잡화", true),
    PPOMPPU_DOMESTIC_COSMETIC("/zboard/zboard.php?id=ppomppu&category=13", "화장품", true),
    PPOMPPU_DOMESTIC_OUTDOOR("/zboard/zboard.php?id=ppomppu&category=15", "등산/캠핑", true),

    // 뽐뿌 해외 게시판
    PPOMPPU_OVERSEA_ALL("/zboard/zboard.php?id=ppomppu4", "전체", false),
    /**
     * Oversea category numbers do not follow declaration order, so ordinal() cannot stand in for
     * the category value.
     */
    PPOMPPU_OVERSEA_ETC("/zboard/zboard.php?id=ppomppu4&category=1", "기타", true),
    PPOMPPU_OVERSEA_APPLIANCES("/zboard/zboard.php?id=ppomppu4&category=7", "가전", true),
    PPOMPPU_OVERSEA_TVAV("/zboard/zboard.php?id=ppomppu4&category=8", "TV/영상", true),
    PPOMPPU_OVERSEA_COMPUTER("/zboard/zboard.php?id=ppomppu4&category=3", "컴퓨터", true),
    PPOMPPU_OVERSEA_DIGITAL("/zboard/zboard.php?id=ppomppu4&category=4", "디지털", true),
    PPOMPPU_OVERSEA_MOBILEACCESSORY("/zboard/zboard.php?id=ppomppu4&category=9", "액세서리", true),
    PPOMPPU_OVERSEA_CLOTHES("/zboard/zboard.php?id=ppomppu4&category=5", "의류/잡화", true),
    PPOMPPU_OVERSEA_WATCH("/zboard/zboard.php?id=ppomppu4&category=2", "시계", true),
    PPOMPPU_OVERSEA_SHOES("/zboard/zboard.php?id=ppomppu4&category=11", "신발", true),
    PPOMPPU_OVERSEA_FOOD("/zboard/zboard.php?id=ppomppu4&category=10", "식품/건강", true),
    PPOMPPU_OVERSEA_PARENTING("/zboard/zboard.php?id=ppomppu4&category=6", "육아", true)
    ;

    public static final String PPOMPPU_URL = "https://www.ppomppu.co.kr";

    private String resourcePath;
    /**
     * Menu names repeat across the two groups, for example the computer and digital labels, so a
     * name alone does not identify a constant.
     */
    private String menuName;
    private boolean crawlWithDefaultTimer;

    /**
     * Inserts "/zboard/" between the base and the argument, so articleUrl must be relative to that
     * directory and have no leading slash; "view.php?no=1" becomes PPOMPPU_URL +
     * "/zboard/view.php?no=1".
     */
    public static String ofViewPageUrl(String articleUrl) {
        return PPOMPPU_URL + "/zboard/" + articleUrl;
    }


    public String getResourcePath() {
        return resourcePath;
    }

    public String getMenuName() {
        return menuName;
    }

    public boolean isCrawlWithDefaultTimer() {
        return crawlWithDefaultTimer;
    }

    PpomppuBoardName(final String resourcePath, final String menuName, final boolean crawlWithDefaultTimer) {
        this.resourcePath = resourcePath;
        this.menuName = menuName;
        this.crawlWithDefaultTimer = crawlWithDefaultTimer;
    }
}
