// Stand-in for MagicIndicator (not served): a mark that follows the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * MagicIndicator's own interface also gets scroll events, and it takes position data rather than
 * views.
 */
public interface IPagerIndicator {

    /** The title views, laid out, in the navigator's order. */
    void onPositionDataProvide(List<View> titles);

    void onPageSelected(int position);
}
