/*
 * Withdrawal screen: the user picks a bound bank card from a banner carousel, types an amount and
 * submits it to the server. Three requests fill shared fields. The wallet config sets
 * withdrawalMin and withdrawalMax, the balance call sets gameAmount on every resume, and the card
 * list replaces bankList; -1 marks a number not yet loaded. bankList ends with an entry whose
 * bank_no is empty, drawn as an add-card tile, and the submit button is enabled only while a real
 * card is shown and an amount is typed. An AddBankCardEvent on the EventBus reloads the card list.
 */
package com.ralrenia.cache.ui.page.withdraw

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.AddBankCardEvent
import com.ralrenia.cache.bean.GameAmountEntity
import com.ralrenia.cache.bean.GameWalletConfigEntity
import com.ralrenia.cache.bean.UserBindBankCardEntity
import com.stx.xhb.xbanner.XBanner
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ActivityTransformer
import unnamed.ApiClient
import unnamed.RestartConfirmDialog
import org.greenrobot.eventbus.EventBus
import unnamed.ResponseCallback
import unnamed.Router
import org.greenrobot.eventbus.Subscribe
import unnamed.addTextChangedListener
import java.util.ArrayList
import kotlin.math.floor

@Route(extras = 1, path = "/withdraw/bankWithdraw")
class WithdrawActivity : BaseActivity() {
    /**
     * The banner's data, whose last element has an empty bank_no and is shown as the add-card
     * tile.
     */
    private var bankList: ArrayList<UserBindBankCardEntity>? = null
    private var bannerAdapter: XBanner.XBannerAdapter? = null
    /**
     * -1 until the config arrives; setMaxValue and the hint check for it.
     */
    private var withdrawalMin = -1
    private var withdrawalMax = -1
    /**
     * Withdrawable balance floored to a whole number and refreshed on every onResume.
     */
    private var gameAmount = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_withdraw_bank)

        initImmersionBar(findViewById<View>(f4bzgksh10.onci.q6l5agx.R.id.toolbar))
        ARouter.getInstance().inject(this)

        setToolBarTitle("提现")
        // Guarded because EventBus throws on a second register of the same subscriber; onDestroy
        // mirrors the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initView()
        // 初始化数据
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each resume, so returning from another screen updates the balance used by
        // setMaxValue.
        getAmount()
    }

    private fun initBankView() {
        // bindBankItem draws each page and picks the add tile or the card view from bank_no.
        bannerAdapter = XBanner.XBannerAdapter { _, model, view, _ ->
            bindBankItem(view, model)
        }
        // Starts with only the empty entry, so the banner has one add-card page before the server
        // list arrives.
        bankList = ArrayList()
        bankList!!.add(UserBindBankCardEntity("", "", "", ""))

        findViewById<XBanner>(R.id.banner).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // A page change may move between a real card and the add tile, so the submit state is
            // checked again.
            override fun onPageSelected(position: Int) {
                checkSubmitStatus()
            }
        })

        findViewById<XBanner>(R.id.banner).setBannerData(
            f4bzgksh10.onci.q6l5agx.R.layout.banner_bank_item, bankList!!
        )
        findViewById<XBanner>(R.id.banner).loadImage(bannerAdapter)
    }

    private fun initView() {
        initBankView()

        // Every edit checks again whether submit can be enabled.
        findViewById<EditText>(R.id.et_money).addTextChangedListener {
            afterTextChanged = { checkSubmitStatus() }
        }

        findViewById<TextView>(R.id.tv_max).setOnClickListener {
            setMaxValue()
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            submit()
        }
    }

    private fun initData() {
        // 获取提现配置(最少/最多提现数量)
        getConfig()
        // 获取银行卡列表
        getBankCardList()
    }

    private fun getAmount() {
        ApiClient.getService().getGameAmount().compose(ActivityTransformer(this)).subscribe(object :
            ResponseCallback<GameAmountEntity?>(this, false) {
            override fun onHandleSuccess(data: GameAmountEntity?) {
                // freeMoney is rounded down to a whole amount, so 12.5 becomes 12 and 12.4 becomes 12;
                // a missing value stays -1.
                gameAmount = data?.freeMoney?.toDouble()?.let { floor(it).toInt() } ?: -1
            }
        })
    }

    private fun getBankCardList() {
        ApiClient.getService().getBankCardList().compose(ActivityTransformer(this)).subscribe(object :
            ResponseCallback<ArrayList<UserBindBankCardEntity>?>(this, true) {
            override fun onHandleSuccess(data: ArrayList<UserBindBankCardEntity>?) {
                // A null or empty response keeps the current list. A non-empty one gets the add
                // entry appended and the banner rebuilt.
                if (data?.isNotEmpty() == true) {
                    bankList = data
                    bankList?.add(UserBindBankCardEntity("", "", "", ""))
                    setBankData()
                }
            }
        })
    }

    private fun getConfig() {
        ApiClient.getService().getWalletConfig().compose(ActivityTransformer(this)).subscribe(object :
            ResponseCallback<GameWalletConfigEntity?>(this, true) {
            // A missing value becomes -1. The hint shows only when both limits arrived: for
            // example, 100 and 5000 give 请输入100 ~ 5000.
            override fun onHandleSuccess(data: GameWalletConfigEntity?) {
                withdrawalMin = data?.withdrawal_min ?: -1
                withdrawalMax = data?.withdrawal_max ?: -1
                if (withdrawalMin != -1 && withdrawalMax != -1) {
                    findViewById<EditText>(R.id.et_money).hint = "请输入$withdrawalMin ~ $withdrawalMax"
                }
            }
        })
    }

    /**
     * Rebinds the banner to the current list and jumps to the first page after a reload or a
     * delete.
     */
    private fun setBankData() {
        findViewById<XBanner>(R.id.banner).setBannerData(
            f4bzgksh10.onci.q6l5agx.R.layout.banner_bank_item, bankList!!
        )
        findViewById<XBanner>(R.id.banner).bannerCurrentItem = 0
    }

    /**
     * Runs on the main thread whenever an AddBankCardEvent is posted, and refetches the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addBankCard(e: AddBankCardEvent) {
        getBankCardList()
    }

    /**
     * An entry with an empty bank_no shows the add icon, which opens the bank-add route. Any other
     * entry shows the bank name, the number and a delete icon that asks for confirmation first.
     */
    private fun bindBankItem(view: View, o: Any?) {
        val llContent = view.findViewById<LinearLayout>(f4bzgksh10.onci.q6l5agx.R.id.ll_content)
        val ivAdd = view.findViewById<ImageView>(f4bzgksh10.onci.q6l5agx.R.id.iv_add)
        val tvBank = view.findViewById<TextView>(f4bzgksh10.onci.q6l5agx.R.id.tv_bank)
        val tvBankNum = view.findViewById<TextView>(f4bzgksh10.onci.q6l5agx.R.id.tv_bank_num)
        val ivDel = view.findViewById<ImageView>(f4bzgksh10.onci.q6l5agx.R.id.iv_del)
        val item = o as UserBindBankCardEntity
        if (item.bank_no.isEmpty()) {
            ivAdd.visibility = View.VISIBLE
            llContent.visibility = View.GONE
            ivDel.visibility = View.GONE
            ivAdd.setOnClickListener {
                Router.navigateTo("/withdraw/bankAdd")
            }
        } else {
            ivAdd.visibility = View.GONE
            llContent.visibility = View.VISIBLE
            ivDel.visibility = View.VISIBLE

            tvBank.text = item.bank_name
            tvBankNum.text = item.bank_no
            ivDel.setOnClickListener {
                showRemoveDialog(o as UserBindBankCardEntity)
            }
        }
    }

    /**
     * After the server confirms the unbind, the same object is removed from the local list, with
     * no refetch, and the banner is rebound.
     */
    private fun deleteBankCard(b: UserBindBankCardEntity) {
        ApiClient.getService().unbindBankCard(b.id).compose(ActivityTransformer(this)).subscribe(object :
            ResponseCallback<Any?>(this, true) {
            override fun onHandleSuccess(data: Any?) {
                ToastUtils.showShort("解绑成功")
                bankList?.remove(b)
                setBankData()
            }
        })
    }

    /**
     * Reads the entry at the banner's current page, so nothing is sent while the add tile is
     * shown. On success it opens the waiting screen with the typed amount and the card number,
     * then closes this screen.
     */
    private fun submit() {
        val money = findViewById<EditText>(R.id.et_money).text.toString()
        val bankNo =
            bankList?.get(findViewById<XBanner>(R.id.banner).bannerCurrentItem)?.bank_no
        val bankId =
            bankList?.get(findViewById<XBanner>(R.id.banner).bannerCurrentItem)?.id
        if (money.isNotEmpty() && bankNo != null && bankNo.isNotEmpty()) {
            ApiClient.getService().withdraw(bankId, money).compose(
                ActivityTransformer(
                    this
                )
            ).subscribe(object : ResponseCallback<Any?>(this, true) {
                override fun onHandleSuccess(data: Any?) {
                    Router.navigateTo(
                        "/withdraw/bankWithdrawWait",
                        "money", money,
                        "bankCard", bankNo
                    )
                    finish()
                }
            })
        }
    }

    /**
     * When both are known, fills in the lower of the max limit and the balance: max 5000 and
     * balance 1200 give 1200. With only one known it uses that one, and with neither it shows a
     * toast.
     */
    private fun setMaxValue() {
        if (withdrawalMax != -1 && gameAmount != -1) {
            findViewById<EditText>(R.id.et_money).setText(
                if (withdrawalMax <= gameAmount) withdrawalMax.toString() else gameAmount.toString()
            )
        } else if (withdrawalMax == -1) {
            if (gameAmount == -1) {
                ToastUtils.showShort("未获取到最大金额")
                return
            }
            findViewById<EditText>(R.id.et_money).setText(gameAmount.toString())
        } else {
            findViewById<EditText>(R.id.et_money).setText(withdrawalMax.toString())
        }
    }

    /**
     * Enabled only when the current banner entry has a non-empty bank_no and the amount field has
     * text.
     */
    fun checkSubmitStatus() {
        val item = bankList?.get(
            findViewById<XBanner>(R.id.banner).bannerCurrentItem
        )
        val bankId = item?.bank_no
        if (bankList != null && item != null && bankId != null && bankId.isNotEmpty() && findViewById<EditText>(
                R.id.et_money
            ).text.isNotEmpty()
        ) {

            findViewById<Button>(R.id.btn_submit).isEnabled = true
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        }
    }

    /**
     * Confirm unbinds the given card and then closes the dialog. Cancel, back or a touch outside
     * only dismisses it.
     */
    private fun showRemoveDialog(entity: UserBindBankCardEntity) {
        val dialog = RestartConfirmDialog(this,
            "解绑银行卡",
            "即将解除银行卡的绑定，解除后将无法继续 使用此银行卡进行提现！"
        )
        // The dialog is shown before its button texts and listeners are assigned.
        dialog.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.confirmButton?.text = "立即解绑"
        dialog.cancelButton?.text = "取消"
        dialog.confirmListener = Runnable {
            deleteBankCard(entity)
            dialog.dismiss()
        }
        dialog.cancelListener = Runnable {
            dialog.dismiss()
        }
    }

}
