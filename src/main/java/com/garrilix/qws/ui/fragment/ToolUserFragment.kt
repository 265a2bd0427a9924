/*
 * User page showing a profile header, answer statistics for two categories and a list of items
 * from the view model. The user request runs on the first resume, and reloadData, from PageState,
 * runs it again. Results come back through two LiveData observers. User info fills the header and
 * the adapter. Update info sets the notice flag on the list item with id 7 and may show an update
 * dialog. Statistics are read again from QwsUtil on every resume, and item taps are throttled
 * before they are routed.
 */
package com.garrilix.qws.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.PageEvents
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.R
import com.garrilix.qws.databinding.FragmentToolUsersBinding
import com.garrilix.qws.ui.adapter.ToolUserAdapter
import com.garrilix.qws.util.QwsUtil
import com.garrilix.qws.viewmodel.ToolUserViewModel
import unnamed.AppVersionUtil
import unnamed.MessageHelper
import unnamed.Router
import unnamed.SpHelper
import unnamed.SportRedChecker
import unnamed.StatusBarUtil
import unnamed.UpdateDialog

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, FragmentToolUsersBinding>(), PageState {

    /**
     * Set on the first resume so that later resumes do not fetch again; after that only reloadData
     * fetches.
     */
    private var hasLoadedData = false

    private val toolUserAdapter by lazy { ToolUserAdapter() }
    /**
     * Adapter position of the item with id 7, or -1 when there is none; it is looked up again on
     * each update result.
     */
    private var updateItemIndex = -1

    override fun initData() {
        mDatabind.setPageState(this)
    }

    private fun initStatusBar() {
        StatusBarUtil.setTransparent(activity)
    }

    private fun initRecyclerView() {
        mDatabind.rvList.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvList.adapter = toolUserAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.defaultPage.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initRecyclerView()
        setItemClickListener()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_users
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setupStatusBar(activity)
        refreshAnswerStats()

        if (!hasLoadedData) {
            hasLoadedData = true
            fetchUserData()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.toolUserData.observe(this) { handleUserInfo(it) }
        mViewModel.updateInfoData.observe(this) { handleUpdateInfo(it) }
    }

    private fun handleUserInfo(pageEvents: PageEvents<ToolUserBean>?) {
        // Events go to the binding before any check, so the layout gets loading and error states
        // even when this handler returns early below.
        mDatabind.setPageEvents(pageEvents)
        if (isFragmentInvalid()) return
        val resBean = pageEvents?.data ?: return
        // Only a SUCCESS event with non-null data reaches the header and list updates.
        if (pageEvents.status != Status.SUCCESS) return
        // The same zx_url, or an empty string when it is null, is stored under two keys.
        SpHelper.putString("注销", resBean.zx_url ?: "")
        SpHelper.putString("KEY_DESTROY_ACCOUNT_LINK", resBean.zx_url ?: "")
        mDatabind.setAvatarUrl(resBean.user_img)
        mDatabind.tvName.text = "${resBean.user_name}"
        toolUserAdapter.setNewData(resBean.aboutList)
    }

    private fun handleUpdateInfo(updateInfoBean: UpdateInfoBean?) {
        if (isFragmentInvalid()) return
        // The position is found again here because setNewData may have replaced the list since the
        // last result.
        updateItemIndex = toolUserAdapter.data.indexOfFirst { it.id == 7 }
        // A null result counts as up to date: the notice is cleared and the toast is shown.
        if (updateInfoBean == null) {
            updateNoticeState(false)
            MessageHelper.showToast("当前已是最新版本")
            return
        }

        // Any version that differs from the installed versionCode counts as an update. For
        // example, 13 against an installed 12 shows the dialog, and 12 against 12 clears the
        // notice.
        if (updateInfoBean.version != AppVersionUtil.versionCode()) {
            //开启了更新
            updateNoticeState(true)
            UpdateDialog().show(this, updateInfoBean)
        } else {
            //关闭了更新
            updateNoticeState(false)
            MessageHelper.showToast("当前已是最新版本")
        }
    }

    private fun updateNoticeState(hasUpdate: Boolean) {
        // Returns quietly when there is no item with id 7; the bounds check covers a list that has
        // shrunk since the index was taken.
        if (updateItemIndex == -1) return
        if (updateItemIndex <= toolUserAdapter.data.size - 1) {
            toolUserAdapter.data[updateItemIndex].notice = hasUpdate
            toolUserAdapter.notifyItemChanged(updateItemIndex)
        }
    }

    override fun reloadData() {
        fetchUserData()
    }

    private fun fetchUserData() {
        mViewModel.requestToolUser()
    }

    private fun refreshAnswerStats() {
        mDatabind.datiExploits.titleImage = R.drawable.img_exploits_dati
        mDatabind.caigeExploits.titleImage = R.drawable.img_exploits_caige

        val dati = QwsUtil.getDatiResult()
        val caige = QwsUtil.getCaigeResult()

        val datiExploits = mDatabind.datiExploits
        datiExploits.total = dati.total.toString()
        datiExploits.correct = dati.correct.toString()
        // Correct answers as a percentage of the total, or 0 when the total is 0 so there is no
        // division by zero. For example, 3 of 8 gives 37.5, which goes through formatNumber and
        // then gets a percent sign.
        datiExploits.rate = QwsUtil.formatNumber(if (dati.total != 0) (dati.correct * 100f) / dati.total else 0f) + "%"

        val caigeExploits = mDatabind.caigeExploits
        caigeExploits.total = caige.total.toString()
        caigeExploits.correct = caige.correct.toString()
        caigeExploits.rate = QwsUtil.formatNumber(if (caige.total != 0) (caige.correct * 100f) / caige.total else 0f) + "%"
    }

    private fun setItemClickListener() {
        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tap does nothing when SportRedChecker.check returns false for the key click_item and
        // the value 800.
        if (!SportRedChecker.check("click_item", 800)) return
        val item = toolUserAdapter.getItem(position)
        when (item.id) {
            // Sends the installed version code and "3"; the answer comes back through
            // updateInfoData to handleUpdateInfo.
            7 -> mViewModel.requestNewVersion("${AppVersionUtil.versionCode()}", "3")
            else -> {
                var displayFragment: Fragment? = null
                if (item.id == 5) {
                    displayFragment = ToolSettingFragment()
                } else if (item.id == 6) {
                    displayFragment = Router.getInstance().build("/b_video_show/AboutUsFragment")
                        .navigation() as Fragment
                }
                // Ids 5 and 6 open their fragment in BaseReplaceFragmentActivity; any other id
                // opens WebActivity, passing the item's url and text as web_url and web_title.
                if (displayFragment != null) {
                    BaseReplaceFragmentActivity.start(displayFragment, mActivity)
                } else {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtras(bundleOf("web_url" to item?.url, "web_title" to item?.text))
                    startActivity(intent)
                }
            }
        }
    }
}
