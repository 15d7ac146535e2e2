package com.solvoza.mod.core.updateconfig;

/**
 * An update of the game on offer (the host setting updateConfig): where to get it, whether it is
 * forced (updateState 1) and what the prompt says.
 */
public final class UpdateConfig {
    public final String url;
    public final int updateState;
    public final String content;

    public UpdateConfig(String url, int updateState, String content) {
        this.url = url;
        this.updateState = updateState;
        this.content = content;
    }
}
