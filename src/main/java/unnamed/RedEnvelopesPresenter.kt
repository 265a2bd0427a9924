/*
 * Drives the red-envelope group page for RedEnvelopesFragment. onCreate builds the grid adapter
 * and its tap handler, createView puts the adapter in a two-column list, and refresh fills it from
 * hongbao/list. A tap remembers its envelope, and openHongBao later acts on that one. Every
 * request goes through post on one ApiRequest. post drops answers once onDestroy has run and by
 * default shows errors as a toast. Answers go to page methods or, for the Yidun checks, to the
 * default EventBus.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.brivalio.v.show.plays.fragment.RedEnvelopesFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean
import com.garrilix.common.bean.redenvelope.HongBaoBean
import com.garrilix.common.bean.redenvelope.HongBaoListBean
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.ApiRequest
import org.greenrobot.eventbus.EventBus

/**
 * The red-envelope group: loads the group's envelopes, shows them in a two-column grid, passes a
 * tap to [clickListener], and runs the page's requests, handing each answer back to [page] (the
 * captcha and phone checks come back as YiDunVerifyEvent / YiDunPhoneVerifyEvent).
 */
class RedEnvelopesPresenter(
    private val activity: Activity?,
    private val page: RedEnvelopesFragment,
    private val clickListener: HongBaoClickListener,
) {
    private val api = ApiRequest()
    private lateinit var adapter: BaseQuickAdapter<HongBaoBean, BaseViewHolder>
    /**
     * The last tapped envelope; until a tap it is null and openHongBao does nothing.
     */
    private var clicked: HongBaoBean? = null
    /**
     * Set by onDestroy; from then on post discards both results and errors, so no callback reaches
     * a destroyed page.
     */
    private var destroyed = false

    /**
     * Must run before createView or refresh, because they use the lateinit adapter and would throw
     * before it exists.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        adapter = object : BaseQuickAdapter<HongBaoBean, BaseViewHolder>(R.layout.item_hong_bao) {
            override fun convert(holder: BaseViewHolder, item: HongBaoBean) {
                holder.setText(R.id.tv_hongbao_name, item.nickname)
                    .setText(R.id.tv_hongbao_title, item.title)
                    .setText(R.id.tv_hongbao_state, when {
                        // Withdraw envelopes are checked first, so one with is_tixian 1 shows the
                        // withdraw text even when its status is 1.
                        item.is_tixian == 1 -> context.getString(R.string.hongbao_state_withdraw, item.money)
                        item.status == 1 -> context.getString(R.string.hongbao_state_opened)
                        else -> context.getString(R.string.hongbao_state_new)
                    })
                // The background follows status alone: opened envelopes are grey, all others red.
                holder.itemView.setBackgroundColor(if (item.status == 1) OPENED_COLOR else NEW_COLOR)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            clicked = item
            clickListener.onHongBaoClick(item)
        }
    }

    fun createView(): View? {
        // Without an activity there is nothing to inflate with, so no view is returned.
        val context = activity ?: return null
        // The layout's root must be a RecyclerView; otherwise the cast throws.
        val list = LayoutInflater.from(context).inflate(R.layout.layout_red_envelopes, null) as RecyclerView
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = adapter
        return list
    }

    fun onDestroy() {
        destroyed = true
    }

    fun refresh() = post("hongbao/list", emptyMap(), HongBaoListBean::class.java) { adapter.setList(it?.list) }

    /** Reloads one envelope after it was used. */
    fun refreshHongBao(hongbaoId: String?) = post("hongbao/detail", mapOf("hongbao_id" to hongbaoId), HongBaoBean::class.java) { bean ->
        val index = adapter.data.indexOfFirst { it.hongbao_id == bean?.hongbao_id }
        if (bean != null && index >= 0) adapter.setData(index, bean)
    }

    /** Opens the tapped envelope: the withdraw envelope loads its withdraw info, any other one how it opens. */
    fun openHongBao() {
        val item = clicked ?: return
        val params = mapOf("hongbao_id" to item.hongbao_id)
        // is_tixian alone decides which request runs, whatever the envelope's status.
        if (item.is_tixian == 1) {
            post("hongbao/withdrawInfo", params, EnvelopeWithdrawInfoBean::class.java) { page.onWithdrawInfoLoaded(it) }
        } else {
            post("hongbao/open", params, EnvelopeAwardResultBean::class.java) { page.onAwardResult(it) }
        }
    }

    /** The award of an envelope whose ad was watched. */
    fun requestAward(hongbaoId: String?) =
        post("hongbao/award", mapOf("hongbao_id" to hongbaoId), EnvelopeAwardResultBean::class.java) { page.onAwardResult(it) }

    /** One withdraw step ("1", then "2" once the checks passed). */
    fun withdraw(money: String?, type: String?, withdrawId: String?, step: String) =
        post("hongbao/withdraw", mapOf("money" to money, "type" to type, "withdraw_id" to withdrawId, "step" to step),
            EnvelopeWithdrawResultBean::class.java) { page.onWithdrawResult(true, it) }

    /**
     * Errors post a failed YiDunVerifyEvent instead of a toast; success counts only when the
     * result is exactly true.
     */
    fun verifyCaptcha(validate: String?, captchaId: String?) =
        post("Yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyModel.Result::class.java,
            { _, _ -> EventBus.getDefault().post(YiDunVerifyEvent(false)) }) {
            EventBus.getDefault().post(YiDunVerifyEvent(it?.result == true))
        }

    fun reportCaptchaError() =
        post("Yidun/errRecord", emptyMap(), YiDunVerifyErrorBean.Result::class.java) { page.onCaptchaErrorReported(it) }

    /**
     * The access code is sent under the key accessToken. A failure carries the server's code and
     * message; success reports ApiRequest.CODE_OK.
     */
    fun verifyPhone(token: String?, accessCode: String?) =
        post("Yidun/oneclick", mapOf("token" to token, "accessToken" to accessCode), YIDunAuthBean.Result::class.java,
            { code, msg -> EventBus.getDefault().post(YiDunPhoneVerifyEvent(false, code, msg)) }) {
            EventBus.getDefault().post(YiDunPhoneVerifyEvent(true, ApiRequest.CODE_OK, null))
        }

    /**
     * Callers pass only onResult, unless they replace the default error toast.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>,
                         onError: (Int, String) -> Unit = { _, msg -> MessageHelper.showToast(msg) },
                         onResult: (T?) -> Unit) {
        api.post<T>(path, params, type, { if (!destroyed) onResult(it) }, { code, msg -> if (!destroyed) onError(code, msg) })
    }

    private companion object {
        val NEW_COLOR = Color.parseColor("#E5322D")
        val OPENED_COLOR = Color.parseColor("#B0B0B0")
    }
}
