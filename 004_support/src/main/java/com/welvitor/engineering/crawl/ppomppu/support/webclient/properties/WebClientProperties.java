/*
 * Binds settings under the "webclient" prefix into a list of named units, each with a base URL,
 * and looks a unit up by name.
 */
package com.welvitor.engineering.crawl.ppomppu.support.webclient.properties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Component
@ConfigurationProperties(prefix = "webclient")
public class WebClientProperties {

    /**
     * Starts empty, so find throws IllegalArgumentException rather than failing on null when no
     * units are configured.
     */
    private List<WebClientPropertiesUnit> units = new ArrayList<>();

    /**
     * Returns the first unit whose name equals unitName, so a later duplicate name is never
     * reached; no match throws IllegalArgumentException.
     */
    public WebClientPropertiesUnit find(@NonNull final String unitName) {
        return units.stream()
                .filter(x -> x.getUnitName().equals(unitName))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Not found properties unit. unitName : " + unitName));

    }

    @Data
    public static class WebClientPropertiesUnit {
        private String unitName;
        private String baseUrl;
    }

}
