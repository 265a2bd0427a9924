// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what a MagicIndicator
// shows; it gets the pager's events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when set on a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when another navigator replaces this one. */
    void onDetachFromMagicIndicator();

    /** The page count or titles changed. */
    void notifyDataSetChanged();
}
