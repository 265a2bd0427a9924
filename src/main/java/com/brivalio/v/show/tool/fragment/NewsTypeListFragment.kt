/*
 * Hosts one news channel's list, whose content is a child fragment supplied by a widget that
 * NewsSdk creates. newInstance stores the channel key under "TYPE" in the arguments. initView
 * reads that key back and, only when NewsSdk reports it is initialized, builds the widget for that
 * category and places its fragment into news_frame. The widget's listener mostly logs events under
 * the tag "NewsTypeListFragment", but the favor and like callbacks mirror the item's current state
 * into NewsActionHelper. onDetach destroys the widget, but only if initView built one.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNewsTypeListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.NewsSdk

class NewsTypeListFragment : BaseDbFragment<BaseViewModel, FragmentNewsTypeListBinding>() {

    companion object {
        /**
         * ToolMainFragment calls this once per tab with that channel's key, and initView later
         * reads the key back from the arguments.
         */
        fun newInstance(type: String): NewsTypeListFragment {
            val args = Bundle()
            val fragment = NewsTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is assigned only in initNewsWidget, so it stays uninitialized when the SDK was not
     * ready. onDetach checks for that before calling destroy.
     */
    private lateinit var mIDPWidget: IDPWidget
    private lateinit var newsType: String

    /**
     * Builds the widget for the given channel with the refresh animation on, attaching a listener
     * that reports every SDK event back into this fragment.
     */
    private fun initNewsWidget(type: String) {
        mIDPWidget = NewsSdk.getInstance().createNewsWidget(
            DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(type)
                .listener(object : IDPNewsListener() {
                    override fun onDPNewsFilter(list: List<Map<String, Any>>): MutableList<Long>? {
                      return null
                    }

                    override fun onDPNewsDetailEnter(map: Map<String, Any>) {
                        postLog("onDPNewsDetailEnter map = $map")
                    }

                    override fun onDPNewsDetailExit(map: Map<String, Any>) {
                        postLog("onDPNewsDetailExit map = $map")
                    }

                    // The favor state is read from data.isFavor after the user toggles it: true
                    // adds the item to NewsActionHelper and false removes it. A null item is only
                    // logged.
                    override fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {
                        postLog("onDPNewsFavor data = $data")
                        if (data == null) {
                            return
                        }
                        if (data.isFavor) {
                            NewsActionHelper.getInstance().addFavor(data)
                        } else {
                            NewsActionHelper.getInstance().removeFavor(data)
                        }
                    }

                    override fun onDPNewsItemClick(map: Map<String, Any>) {
                        postLog("onDPNewsItemClick map = $map")
                    }

                    // This follows the same pattern as favor, using isLike to decide whether to
                    // add or remove the like in NewsActionHelper.
                    override fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {
                        postLog("onDPNewsLike data = $data")
                        if (data == null) {
                            return
                        }
                        if (data.isLike) {
                            NewsActionHelper.getInstance().addLike(data)
                        } else {
                            NewsActionHelper.getInstance().removeLike(data)
                        }
                    }

                    override fun onDPNewsScrollTop(map: Map<String, Any>?) {
                        postLog("onDPNewsScrollTop")
                    }

                    override fun onDPRefreshFinish() {
                        postLog("onDPRefreshFinish")
                    }

                    override fun onDPRequestFail(
                        code: Int,
                        msg: String,
                        map: Map<String, Any>?
                    ) {
                        // There are two log forms so that a failure without extra details does not
                        // print "map = null".
                        if (map == null) {
                            postLog("onDPRequestFail code = $code, msg = $msg")
                            return
                        }
                        postLog("onDPRequestFail  code = $code, msg = $msg, map = $map")
                    }

                    override fun onDPRequestStart(map: Map<String, Any>?) {
                        postLog("onDPRequestStart")
                    }

                    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        // Each returned item is logged on its own line with its index; for
                        // example, three items produce lines with i = 0, 1 and 2.
                        for (i in list.indices) {
                            postLog("onDPRequestSuccess i = $i, map = ${list[i]}")
                        }
                    }

                    override fun onDPVideoContinue(map: Map<String, Any>) {
                        postLog("onDPVideoContinue map = $map")
                    }

                    override fun onDPVideoOver(map: Map<String, Any>) {
                        postLog("onDPVideoOver map = $map")
                    }

                    override fun onDPVideoPause(map: Map<String, Any>) {
                        postLog("onDPVideoPause map = $map")
                    }

                    override fun onDPVideoPlay(map: Map<String, Any>) {
                        postLog("onDPVideoPlay map = $map")
                    }
                })
        )
    }

    private fun postLog(log: String) {
        Log.d("NewsTypeListFragment", log)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The "__all__" default is used only when the arguments lack "TYPE", which newInstance
            // always puts.
            newsType = it.getString("TYPE", "__all__")
        }
        // When the SDK is not initialized nothing is built, so news_frame stays empty and
        // mIDPWidget stays unset.
        if (NewsSdk.isInitialized) {
            initNewsWidget(newsType)
            // commitAllowingStateLoss lets the replace go through even if the host's state has
            // already been saved.
            childFragmentManager.beginTransaction().replace(R.id.news_frame, mIDPWidget.fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun createObserver() {
    }

    override fun layoutId() = R.layout.fragment_news_type_list

    override fun onDetach() {
        super.onDetach()
        // The widget is only created when the SDK was ready in initView
        if (::mIDPWidget.isInitialized) {
            mIDPWidget.destroy()
        }
    }
}
