// Stand-in for MagicIndicator (not served): a tab title that follows the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's own interface also has onEnter and onLeave for the scroll between tabs.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
