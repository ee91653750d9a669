/*
 * A new SlackSecretProperties starts with an empty unit list, so find must throw
 * IllegalArgumentException naming both the class and the requested unit.
 */
package com.welvitor.engineering.crawl.ppomppu.sender.configuration.properties;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;

class SlackSecretPropertiesTest {

    @Test
    void findRefusesAnUnknownUnitName() {
        assertThatThrownBy(() -> new SlackSecretProperties().find("no_such_bot"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining(SlackSecretProperties.class.getName())
                .hasMessageContaining("no_such_bot");
    }
}
