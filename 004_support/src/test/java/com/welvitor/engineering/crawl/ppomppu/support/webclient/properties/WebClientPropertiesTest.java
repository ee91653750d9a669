/*
 * Checks how WebClientProperties.find chooses among configured units: when a unit name repeats, it
 * returns the earliest entry in list order, and a name with no entry makes it throw
 * IllegalArgumentException with that name in the message.
 */
package com.welvitor.engineering.crawl.ppomppu.support.webclient.properties;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;

import org.junit.jupiter.api.Test;

class WebClientPropertiesTest {

    /**
     * Sets only the unit name and base URL, the two fields that find and the assertions rely on.
     */
    private static WebClientProperties.WebClientPropertiesUnit unit(String unitName, String baseUrl) {
        WebClientProperties.WebClientPropertiesUnit unit = new WebClientProperties.WebClientPropertiesUnit();
        unit.setUnitName(unitName);
        unit.setBaseUrl(baseUrl);
        return unit;
    }

    @Test
    void findReturnsTheFirstUnitWithTheNameAndRefusesAnUnknownName() {
        WebClientProperties properties = new WebClientProperties();
        properties.setUnits(List.of(unit("other", "http://a"), unit("api", "http://b"), unit("api", "http://c")));

        assertThat(properties.find("api").getBaseUrl()).isEqualTo("http://b");
        assertThatThrownBy(() -> properties.find("missing"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining("missing");
    }
}
