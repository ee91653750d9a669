package com.welvitor.engineering.crawl.ppomppu.receiver.dto.constant;

/**
 * Names of the webclient.units entries this program looks up.
 */
public enum WebClientPropertiesUnitName {

    PPOMPPU_NOTIFIER_PROCESSOR_API("ppomppu_notifier_processor_api");

    private final String unitName;

    WebClientPropertiesUnitName(final String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }
}
