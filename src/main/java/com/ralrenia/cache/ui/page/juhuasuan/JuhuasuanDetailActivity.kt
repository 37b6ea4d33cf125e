/*
 * Shows one bundle entity passed in through the intent, lists its movies in a two-column grid and
 * lets the user buy it. newInstance serializes the entity into the extras, and onCreate reads it
 * back before anything else. onCreate then fills the header, wires the grid, the LoadSir wrapper
 * and the listeners, and starts requestData to load the movie list. The entity's is_buy flag is
 * shared state: it drives the button label and gates item clicks. A successful buyProduct sets the
 * flag, broadcasts a MovieBuyEvent and refreshes the button.
 */
package com.ralrenia.cache.ui.page.juhuasuan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.MovieBuyEvent
import com.ralrenia.cache.bean.MovieBuyResult
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import f4bzgksh10.onci.q6l5agx.R
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

import unnamed.ActionDispatcher
import unnamed.AnalyticsEventRouter
import unnamed.ApiClient
import unnamed.BuySuccessDialog
import unnamed.ClickListener
import unnamed.ConfirmClickListener
import unnamed.DialogClickListener
import unnamed.ErrorCallback
import org.greenrobot.eventbus.EventBus
import unnamed.ImageLoader
import unnamed.LifecycleTransformer
import unnamed.MessageDialog
import unnamed.RefreshLoadListener
import unnamed.ResponseCallback
import unnamed.Router

class JuhuasuanDetailActivity : BaseActivity(), Callback.OnReloadListener {
    /**
     * Each getter calls findViewById on every access and caches nothing, so these are usable only
     * after setContentView in onCreate.
     */
    private val JuRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.JuRefreshLayout)
    /**
     * Declared nullable, so if the layout has no such id the getter yields null, and callers use
     * safe calls.
     */
    private val mRefresh: SmartRefreshLayout? get() = findViewById(R.id.mRefresh)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val btn_buy: TextView get() = findViewById(R.id.btn_buy)
    private val iv_moivePotrait: ImageView get() = findViewById(R.id.iv_moivePotrait)
    private val tv_soldNum: TextView get() = findViewById(R.id.tv_soldNum)
    private val tv_movieTitle: TextView get() = findViewById(R.id.tv_movieTitle)
    private val tv_movieNum: TextView get() = findViewById(R.id.tv_movieNum)
    private val tv_movieDes: TextView get() = findViewById(R.id.tv_movieDes)
    private val tv_moviePrice: TextView get() = findViewById(R.id.tv_moviePrice)

    companion object {
        const val ACTIVITY_OBJ = "activity_obj"

        // Starts the activity directly instead of returning an instance; the entity goes in as a
        // Serializable under ACTIVITY_OBJ.
        fun newInstance(context: Context, juhuasuanEntity: JuhuasuanEntity) {
            val intent = Intent(context, JuhuasuanDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(ACTIVITY_OBJ, juhuasuanEntity)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate from the extras; buyProduct later sets is_buy to 1, and the button and
     * item clicks read that value.
     */
    private lateinit var mJuhuasuanEntity: JuhuasuanEntity
    private lateinit var moviesAdapter: MovieAdapter
    /**
     * Stays null until initView registers the refresh layout with LoadSir, which is why callers
     * use safe calls.
     */
    private var loadService: LoadService<Any>? = null
    /**
     * A value of 1 marks a fresh load, and onRefresh resets it to 1 while onLoadMore increments
     * it. requestData uses it to choose between finishing the refresh and checking whether the
     * list has ended.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_juhuasuan_detail)
        // Requires the extra written by newInstance; if the extra is missing, the cast of null to
        // the non-null type throws.
        mJuhuasuanEntity = intent.extras?.getSerializable(ACTIVITY_OBJ) as JuhuasuanEntity
        setToolBarTitle(getString(R.string.ju_hua_suan))
        initImmersionBar(findViewById(R.id.toolbar))
        // initView must run before initData so the adapter and loadService exist by the time the
        // response callback touches them.
        initView()
        initData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        initSubView()
        // Wraps JuRefreshLayout in a LoadSir state view, with this activity as reload listener, so
        // tapping an error view calls onReload.
        loadService = LoadSir.getDefault().register(JuRefreshLayout, this)
        moviesAdapter = MovieAdapter()
        val mlayoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = moviesAdapter
        recyclerView.layoutManager = mlayoutManager
        // An is_buy of exactly 1 shows the bought state, and any other value shows the buy prompt.
        if (mJuhuasuanEntity.is_buy == 1){
            btn_buy.setBackgroundResource(R.drawable.gradient_jhs_bought_btn)
            btn_buy.text = "已购买"
        }else{
            btn_buy.setBackgroundResource(R.drawable.gradient_primary_r20)
            btn_buy.text = "立即购买"
        }
        moviesAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        JuRefreshLayout.setOnRefreshListener(ActionDispatcher(1, this))
        JuRefreshLayout.setOnLoadMoreListener(RefreshLoadListener(1, this))
        btn_buy.setOnClickListener(ClickListener(21,this))
    }

    private fun initData() {
        requestData()
    }

    private fun initSubView() {
        ImageLoader.loadImgs(iv_moivePotrait, mJuhuasuanEntity.front_cover_url)
        // Html.fromHtml renders the font tag, so only the sales number after the label takes the
        // darker colour.
        tv_soldNum.text = Html.fromHtml("已出售: <font color='#333333'>${mJuhuasuanEntity.show_sales}</font>")
        tv_movieTitle.text = mJuhuasuanEntity.title
        tv_movieNum.text = "内含${mJuhuasuanEntity.movie_count}部影片"
        tv_movieDes.text = mJuhuasuanEntity.synopsis
        tv_moviePrice.text = Html.fromHtml("实付: <font color='#333333'>${mJuhuasuanEntity.price}</font>")
    }


    @SuppressLint("ResourceAsColor")
    private fun updateBtnStatus() {
        if (mJuhuasuanEntity.is_buy == 1){
            btn_buy.setBackgroundResource(R.drawable.gradient_jhs_bought_btn)
            btn_buy.text = "已购买"
        }else{
            btn_buy.setBackgroundResource(R.drawable.gradient_primary_r20)
            btn_buy.text = "立即购买"
        }
    }



    /**
     * Fetches the bundle detail by id only; the page number is not sent, and the list comes back
     * in result.movie_list.
     */
    private fun requestData() {
        ApiClient.getApi().getJuhuasuanDetail(mJuhuasuanEntity.id)
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<JuhuasuanEntity>(this, false) {
                override fun onHandleError(errorMsg: String?) {
                    super.onHandleError(errorMsg)
                    JuRefreshLayout.finishRefresh()
                    JuRefreshLayout.finishLoadMore()
                    // Shows the full error view only when the grid is empty; otherwise the loaded
                    // movies stay visible and only the spinners stop.
                    if (moviesAdapter.data.isEmpty()) loadService?.showCallback(ErrorCallback::class.java)
                }

                override fun onHandleSuccess(result: JuhuasuanEntity) {
                    loadService?.showSuccess()
                    JuRefreshLayout.finishLoadMore()
                    // On page 1 only the refresh is finished. On later pages, a list shorter than
                    // 10 ends paging: 7 movies or 0 movies disables load more, while 10 movies
                    // leaves it on.
                    if (page == 1) {
                        JuRefreshLayout.finishRefresh()
                    } else {
                        if (result.movie_list?.isEmpty() == true) {
                            JuRefreshLayout.setEnableLoadMore(false)
                            JuRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            if ((result.movie_list?.size ?: 0) < 10) {
                                JuRefreshLayout.setEnableLoadMore(false) //数据加载完毕
                                JuRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                    // An empty or null list leaves the grid unchanged; a non-empty one replaces
                    // every item through setNewData rather than appending.
                    if (result.movie_list?.isNotEmpty() == true) {
                        moviesAdapter.setNewData(result.movie_list)
                    }
                }
            })
    }

    /**
     * Paged request keyed by the bundle id as a string. Page 1 replaces the grid, later pages
     * append, and fewer than 10 results marks the end on mRefresh.
     */
    fun getGuessLikeList() {
        ApiClient.getApi().listGuessLike(page,mJuhuasuanEntity.id.toString())
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<ListEntity<Movies>>(this, false) {
                override fun onHandleSuccess(entity: ListEntity<Movies>?) {
                    // A null entity or null list returns before finishLoadMore, so nothing in this
                    // callback stops the load-more spinner in that case.
                    val result = entity?.list ?: return
                    JuRefreshLayout.finishLoadMore()
                    if (result.isNotEmpty()) {
                        if (page == 1) {
                            moviesAdapter.setNewData(result)
                        } else {
                            moviesAdapter.addData(result)
                            moviesAdapter.notifyDataSetChanged()
                        }
                        if (result.size < 10) {
                            mRefresh?.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        mRefresh?.finishLoadMoreWithNoMoreData()
                    }
                }
            })
    }

    /**
     * LoadSir calls this when the user taps the error view; it repeats the detail request with the
     * current page.
     */
    override fun onReload(v: View) {
        requestData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Until the bundle is bought, tapping a movie only shows a notice, and the dialog's
        // confirm action does nothing further.
        if (mJuhuasuanEntity.is_buy!=1){
            MessageDialog(this,"请先购买，在观看哦",null).apply {
                show()
                setConfirmText("确定")
                clickListener = DialogClickListener({
                },9,this)
            }
            return
        }
        // Opens the movie only when the adapter returns a non-null item for the tapped position.
        if (moviesAdapter.getItem(position) !=null){
            val movies = moviesAdapter.getItem(position) as Movies
            MoviesDetailActivity.startViewMovie(this, movies.id)
        }
    }

    // Invoked by the refresh, load-more and buy-button listeners registered in initView.
    fun onRefresh(refreshLayout: SmartRefreshLayout) {
        // Resetting to 1 makes requestData finish the refresh instead of checking for the end of
        // the list.
        page = 1
        requestData()
    }

    fun onLoadMore(layout: RefreshLayout) {
        page++
        requestData()
    }

    /**
     * Already bought means no request is sent, so a bought bundle cannot be purchased twice from
     * this screen.
     */
    fun onBuyClick(view: View?) {
        if (mJuhuasuanEntity.is_buy == 1){
            return
        }
        buyProduct()
    }

    private fun buyProduct(){
        ApiClient.getApi().buyJuhuasuan(mJuhuasuanEntity.id)
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<MovieBuyResult>(this,true){
                override fun onHandleSuccess(result: MovieBuyResult?) {
                    // A null result or a null movie_code ends the callback without any UI change.
                    val movieCode = result?.movie_code ?: return
                    // Only codes 1 and 3 get a response: code 1 offers a recharge, code 3
                    // completes the purchase, and any other code shows nothing.
                    when(movieCode){
                        1 ->{
                            MessageDialog(this@JuhuasuanDetailActivity,"金币余额不足\n请充值后再购买").apply {
                                show()
                                setConfirmText("立即充值")
                                clickListener = AnalyticsEventRouter({
                                    Router.navigateTo("/pay/rechargeGold")
                                },5,this)
                            }
                        }
                        3 ->{
                            // The flag is set first so that updateBtnStatus and any later item
                            // clicks see the bundle as bought. The posted event carries the id as
                            // a string for any subscribers outside this screen.
                            mJuhuasuanEntity.is_buy = 1
                            EventBus.getDefault().post(MovieBuyEvent(mJuhuasuanEntity.id.toString()))
                            updateBtnStatus()
                            BuySuccessDialog().apply {
                                // The dialog is shown before confirmListener is assigned;
                                // confirming navigates to the purchase record route.
                                show(this@JuhuasuanDetailActivity.supportFragmentManager,"ActivityBuySuccessDialog")
                                confirmListener = ConfirmClickListener({
                                    Router.navigateTo("/activity/buyRecord")
                                },this)
                            }
                        }
                    }
                }
            })
    }
}
