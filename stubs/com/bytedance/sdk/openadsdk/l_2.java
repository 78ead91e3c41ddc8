// Stand-in for the ad SDK's l_2 (the app's shrunk name for a dislike reason, which may hold
// further reasons).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface l_2 {
    void addOption(l_2 option);

    String getId();

    boolean getIsSelected();

    String getName();

    List<l_2> getOptions();

    boolean hasSecondOptions();

    boolean isValid();

    void setIsSelected(boolean isSelected);
}
