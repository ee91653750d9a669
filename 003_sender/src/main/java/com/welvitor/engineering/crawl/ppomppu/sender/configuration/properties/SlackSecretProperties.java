package com.welvitor.engineering.crawl.ppomppu.sender.configuration.properties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Getter;
import lombok.Setter;

/**
 * Bound from slack.secret; each unit is one bot's token and posting identity, looked up through
 * find.
 */
@Getter
@Setter
@Component
@ConfigurationProperties(prefix = "slack.secret")
public class SlackSecretProperties {

    private List<SlackSecretPropertiesUnit> units = new ArrayList<>();

    /**
     * The first unit whose name equals unitName wins. An unknown name throws
     * IllegalArgumentException with the class and the requested name.
     */
    public SlackSecretPropertiesUnit find(final String unitName) {
        return units.stream()
            .filter(e -> e.getUnitName().equals(unitName))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException(
                this.getClass().getName() + ": unitName Not found. " + unitName));
    }

    @Getter
    @Setter
    public static class SlackSecretPropertiesUnit {
        private String unitName;
        private String token;
        private String channel;
        private String username;
        private String iconEmoji;
    }
}
