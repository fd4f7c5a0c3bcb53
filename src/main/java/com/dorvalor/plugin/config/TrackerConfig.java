package com.dorvalor.plugin.config;

import com.dorvalor.plugin.core.model.ConfigItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The plugin's config: the broadcast actions after which it loads its config again (the host's
 * "config changed" signals, given to PluginManager.start), and the out-of-app ad scenes that the
 * last load found in the ad config.
 */
public class TrackerConfig {

    private final List<String> actions;
    private final Set<ConfigItem> configItems;

    /**
     * A config to start the plugin with; its scenes come with the first load.
     */
    public TrackerConfig(List<String> actions) {
        this(actions, Collections.<ConfigItem>emptySet());
    }

    TrackerConfig(List<String> actions, Set<ConfigItem> configItems) {
        this.actions = actions == null ? new ArrayList<String>() : new ArrayList<>(actions);
        this.configItems = new LinkedHashSet<>(configItems);
    }

    public List<String> getActions() {
        return actions;
    }

    public Set<ConfigItem> getConfigItems() {
        return configItems;
    }
}
