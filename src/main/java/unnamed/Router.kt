/*
 * Gathers unrelated static helpers in one companion object, while instances act only as a
 * file-transform engine for the picture selector. Navigation helpers all call navigateTo, which
 * turns alternating key/value arguments into an ARouter postcard. The mine-page helpers build the
 * item list and map each item's type code to a route or action. Barcode finder detection runs
 * detectVertices, then detectFinderCorners, then scanPattern, then patternMatchVariance, and one
 * scratch counter array is reused across each corner search. The remaining members are compact
 * hash-table primitives over byte, short or int tables, system-property checks, and small numeric,
 * stream and argument helpers.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.PermissionUtils
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.AIConfig
import com.ralrenia.cache.bean.ConfigEntity
import com.ralrenia.cache.bean.MineBean
import com.ralrenia.cache.presenter.ConfigPresenter
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.mine.SettingsActivity
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import f4bzgksh10.onci.q6l5agx.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.CheckReturnValue
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix
import androidx.appcompat.widget.ResourceManagerInternal
import com.jakewharton.rxbinding2.view.RxView
import com.ralrenia.cache.bean.Turntable
import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("RestrictedAPI")
open class Router : UriToFileTransformEngine, ResultHolder {

    /**
     * Copies srcPath into the app sandbox using the given mime type before invoking the callback,
     * then reports the source path as the key and the copied path as the value.
     */
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener
    ) {
        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    companion object {

        @JvmField
        var pendingCount = 0

        @JvmField
        var cachedList: List<Any?>? = null

        @JvmField
        var pendingItems: ArrayList<Any?>? = null

        @JvmField
        var lastTimestamp: Long = 0L

        @JvmField
        var instance: Router? = null

        @JvmField
        val EMPTY_INT_ARRAY = intArrayOf()

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOf<Any?>()

        /**
         * Maps the four corners from detectFinderCorners into the 8-vertex array: first-row left
         * and right go to slots 0 and 4, and last-row left and right go to slots 1 and 5.
         */
        @JvmField
        val topIndexOrder = intArrayOf(0, 4, 1, 5)

        /**
         * Same mapping for the bottom pattern: first-row left and right go to 6 and 2, and
         * last-row left and right go to 7 and 3.
         */
        @JvmField
        val bottomIndexOrder = intArrayOf(6, 2, 7, 3)

        /**
         * Relative run widths matched by scanPattern, starting with a run of set pixels and then
         * alternating; they total 17 units.
         */
        @JvmField
        val topPattern = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        /**
         * Nine alternating runs starting with set pixels, totalling 18 units.
         */
        @JvmField
        val bottomPattern = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        /**
         * Single-attribute set in the form obtainStyledAttributes accepts, for reading
         * android:orientation.
         */
        @JvmField
        val ORIENTATION_ATTRS = intArrayOf(android.R.attr.orientation)

        /**
         * 自 startRow 起逐行查找指定图案，返回图案首末两行的左右端点（共 4 个点），
         * 找到的行数不足 10 行时全部置空。
         */
        @JvmStatic
        fun detectFinderCorners(
            matrix: BitMatrix,
            maxRow: Int,
            width: Int,
            startRow: Int,
            col: Int,
            pattern: IntArray
        ): Array<ResultPoint?> {
            // Slots 0 and 1 receive the left and right ends on the first matching row, and slots 2
            // and 3 the ends on the last matching row.
            val corners = arrayOfNulls<ResultPoint>(4)
            // Shared by every scanPattern call in this search, so each call overwrites it rather
            // than allocating.
            val scratch = IntArray(pattern.size)
            var row = startRow
            val found: Int

            // Probes every fifth row from startRow; on a hit it walks upward one row at a time
            // while the pattern still matches. For example, if the first probe hit is at row 10
            // and rows 9 and 8 also match but row 7 does not, row settles at 8.
            while (true) {
                if (row >= maxRow) {
                    found = 0
                    break
                }
                var counts = scanPattern(matrix, col, row, width, pattern, scratch)
                if (counts != null) {
                    while (row > 0) {
                        row--
                        val prev = scanPattern(matrix, col, row, width, pattern, scratch)
                        if (prev == null) {
                            row++
                            break
                        }
                        counts = prev
                    }
                    val f = row.toFloat()
                    corners[0] = ResultPoint(counts!![0].toFloat(), f)
                    corners[1] = ResultPoint(counts[1].toFloat(), f)
                    found = 1
                    break
                }
                row += 5
            }

            // When nothing matched, row is at or past maxRow here, so endRow - row is 1 and the
            // size check below clears all corners.
            var endRow = row + 1

            if (found != 0) {
                // Holds the start and end columns of the last accepted row; each following row is
                // scanned starting from last[0].
                var last = intArrayOf(corners[0]!!.x.toInt(), corners[1]!!.x.toInt())
                var misses = 0
                while (endRow < maxRow) {
                    val cur = scanPattern(matrix, last[0], endRow, width, pattern, scratch)
                    // A row is accepted only if both ends moved fewer than 5 pixels from the
                    // previous accepted row, which keeps the trace on one vertical edge.
                    if (cur != null && Math.abs(last[0] - cur[0]) < 5 && Math.abs(last[1] - cur[1]) < 5) {
                        last = cur
                        misses = 0
                    } else {
                        // Up to 26 consecutive rejected rows are tolerated; the 27th rejection
                        // stops the scan without advancing endRow.
                        if (misses > 25) break
                        misses++
                    }
                    endRow++
                }
                // Steps back over the trailing misses to the last accepted row. For example, an
                // accepted row r followed by 27 misses breaks at r + 27, and subtracting 26 + 1
                // gives r. Reaching maxRow after m misses likewise gives maxRow - 1 - m.
                endRow -= misses + 1
                val f = endRow.toFloat()
                corners[2] = ResultPoint(last[0].toFloat(), f)
                corners[3] = ResultPoint(last[1].toFloat(), f)
            }

            // Fewer than 10 rows between the first and last match is treated as too small. For
            // example, rows 8 and 15 differ by 7, so all four corners are nulled.
            if (endRow - row < 10) {
                Arrays.fill(corners, null)
            }

            return corners
        }

        /**
         * 在指定行中查找与 pattern 匹配的黑白条纹，返回起止列；未找到时返回 null。
         */
        @JvmStatic
        fun scanPattern(
            matrix: BitMatrix,
            column: Int,
            row: Int,
            width: Int,
            pattern: IntArray,
            counters: IntArray
        ): IntArray? {
            // Counters are reset on every call, because the caller passes the same array for every
            // row.
            Arrays.fill(counters, 0, counters.size, 0)
            var x = column
            var pixelDrift = 0
            // 起点落在黑色像素上时最多向左回退 3 个像素
            while (matrix.get(x, row) && x > 0) {
                val next = pixelDrift + 1
                if (pixelDrift >= 3) break
                x--
                pixelDrift = next
            }
            val length = pattern.size
            var patternStart = x
            var counterPosition = 0
            // isWhite names the colour that ends the current run; starting at false means the
            // first run counted is of set pixels.
            var isWhite = false
            while (x < width) {
                // A pixel whose value differs from isWhite extends the current run; an equal value
                // closes it and starts the next run.
                if (matrix.get(x, row) != isWhite) {
                    counters[counterPosition]++
                } else {
                    // Once every run slot is filled, a variance below 0.42 is a match, and x is
                    // the first column after the last run.
                    if (counterPosition == length - 1) {
                        if (patternMatchVariance(counters, pattern) < 0.42f) {
                            return intArrayOf(patternStart, x)
                        }
                        // On a failed match the window slides by one set/unset pair. It drops the
                        // first two runs, advances patternStart by their widths, and resumes
                        // counting at slot length - 2, so colours stay aligned with the pattern.
                        patternStart += counters[0] + counters[1]
                        val shifted = counterPosition - 1
                        System.arraycopy(counters, 2, counters, 0, shifted)
                        counters[shifted] = 0
                        counters[counterPosition] = 0
                        counterPosition = shifted
                    } else {
                        counterPosition++
                    }
                    counters[counterPosition] = 1
                    isWhite = !isWhite
                }
                x++
            }
            // A candidate cut off by the right edge is still tested, and its end is reported as x
            // - 1, the last column scanned.
            if (counterPosition == length - 1 && patternMatchVariance(counters, pattern) < 0.42f) {
                return intArrayOf(patternStart, x - 1)
            }
            return null
        }

        /**
         * 计算实际条纹宽度与期望图案之间的平均偏差，单条偏差过大时返回正无穷。
         */
        @JvmStatic
        fun patternMatchVariance(counters: IntArray, pattern: IntArray): Float {
            val length = counters.size
            var total = 0
            var patternLength = 0
            for (i in 0 until length) {
                total += counters[i]
                patternLength += pattern[i]
            }
            // Fewer pixels than pattern units would make one unit narrower than a pixel, so the
            // comparison is abandoned.
            if (total < patternLength) {
                return Float.POSITIVE_INFINITY
            }
            val totalF = total.toFloat()
            // For example, counters [17,2,2,2,2,2,2,5] against topPattern give 34 pixels over 17
            // units, so 2 per unit and at most 1.6 per run. The runs deviate by 1, 0, 0, 0, 0, 0,
            // 0, 1, for a score of 2 / 34 ≈ 0.059. The sum is divided by total pixels, not by run
            // count.
            val unitBarWidth = totalF / patternLength
            val maxIndividualVariance = 0.8f * unitBarWidth
            var totalVariance = 0.0f
            for (i in 0 until length) {
                val counter = counters[i]
                val scaledPattern = pattern[i] * unitBarWidth
                val counterF = counter.toFloat()
                val variance = if (counterF > scaledPattern) {
                    counterF - scaledPattern
                } else {
                    scaledPattern - counterF
                }
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }
            return totalVariance / totalF
        }

        /**
         * 查找起始图案与结束图案的 8 个顶点。
         */
        @JvmStatic
        fun detectVertices(matrix: BitMatrix): ArrayList<Array<ResultPoint?>> {
            val result = ArrayList<Array<ResultPoint?>>()
            val height = matrix.height
            // A matrix with no rows returns an empty list.
            if (height > 0) {
                val width = matrix.width
                val vertices = arrayOfNulls<ResultPoint>(8)
                val startCorners = detectFinderCorners(matrix, height, width, 0, 0, topPattern)
                for (i in 0 until 4) {
                    vertices[topIndexOrder[i]] = startCorners[i]
                }
                // vertices[4] is the right end of the top pattern's first row; the bottom search
                // starts there, or at the origin when the top pattern was not found.
                val anchor = vertices[4]
                val startColumn: Int
                val startRow: Int
                if (anchor != null) {
                    startColumn = anchor.x.toInt()
                    startRow = anchor.y.toInt()
                } else {
                    startRow = 0
                    startColumn = 0
                }
                val stopCorners = detectFinderCorners(matrix, height, width, startRow, startColumn, bottomPattern)
                for (i in 0 until 4) {
                    vertices[bottomIndexOrder[i]] = stopCorners[i]
                }
                // The single vertex set is kept when either the top pattern's first-row left
                // corner or the bottom pattern's last-row right corner exists; the list holds at
                // most one entry.
                if (vertices[0] != null || vertices[3] != null) {
                    result.add(vertices)
                }
            }
            return result
        }

        @JvmStatic
        fun navigateTo(path: String, vararg params: Any?) {
            // The bind-phone route is skipped without navigating when the current channel code is
            // in AppConfig's listed channel codes.
            if (path == "/user/bindPhone" &&
                AppConfig.douyinChannelCodes.contains(AppConfig.getChannelCode())
            ) return
            ARouter.getInstance()
            val postcard: Postcard = ARouter.getInstance().build(path)
            val lastIndex = params.size - 1
            for (i in 0..lastIndex step 2) {
                val value = params[i + 1]
                when (value) {
                    is Int -> postcard.withInt(params[i].toString(), value)
                    is Float -> postcard.withFloat(params[i].toString(), value)
                    is Boolean -> postcard.withBoolean(params[i].toString(), value)
                    is Double -> postcard.withDouble(params[i].toString(), value)
                    else -> postcard.withString(params[i].toString(), value as String)
                }
            }
            postcard.navigation()
        }

        // The other names callers open routes by.
        @JvmStatic
        fun navigate(path: String, vararg params: Any?) = navigateTo(path, *params)

        @JvmStatic
        fun open(path: String, vararg params: Any?) = navigateTo(path, *params)

        @JvmStatic
        fun navigateWith(path: String, vararg params: Any?) = navigateTo(path, *params)

        @JvmStatic
        fun navigateWithExtra(path: String, vararg params: Any?) = navigateTo(path, *params)

        /**
         * openPay and openWithTag forward unchanged to navigateToRecharge.
         */
        @JvmStatic
        fun openPay(position: String, page: String, content: String, vararg extraParams: Any?) =
            navigateToRecharge(position, page, content, *extraParams)

        @JvmStatic
        fun openWithTag(position: String, page: String, content: String, vararg extraParams: Any?) =
            navigateToRecharge(position, page, content, *extraParams)

        @JvmStatic
        fun openMineItem(targetBean: MineBean?, fragment: BaseFragment) = handleMineItemClick(targetBean, fragment)

        @JvmStatic
        fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)

        @JvmStatic
        fun navigateToRecharge(
            position: String,
            page: String,
            content: String,
            vararg extraParams: Any?
        ) {
            // The source is recorded before navigation. The three apm_* pairs come first, so
            // extraParams must continue the key/value alternation. For example, ("p", "g", "c",
            // "coins", 5) ends with withInt("coins", 5).
            CommonUtils.recordApmSource(position, page, content)
            val params = arrayListOf<Any?>()
            params.add("apm_position")
            params.add(position)
            params.add("apm_page")
            params.add(page)
            params.add("apm_content")
            params.add(content)
            if (extraParams.isNotEmpty()) {
                params.ensureCapacity(params.size + extraParams.size)
                Collections.addAll(params, *extraParams)
            }
            navigateTo("/pay/rechargeGold", *params.toTypedArray())
        }

        @JvmStatic
        fun buildMineItems(context: Context): ArrayList<MineBean> {
            val items = arrayListOf<MineBean>()
            // Loads the AI config from CacheUtils under "ai_config" into the shared AIPresenter
            // field, so later calls reuse it.
            if (AIPresenter.aiConfig == null) {
                AIPresenter.aiConfig = CacheUtils.get(AIConfig::class.java, "ai_config") as AIConfig?
            }
            val aiConfig = AIPresenter.aiConfig
            val showAi = aiConfig != null && aiConfig.isOpen()

            // 第一项：AI 开启时显示 AI 入口，否则显示通知入口
            val firstItem = if (showAi) {
                // The second MineBean argument is the type code that handleMineItemClick switches
                // on: 103 opens the AI page and 20 opens the notice route.
                MineBean(
                    context.getString(R.string.my_ai),
                    103,
                    R.drawable.ai_mine_ic,
                    1001,
                    "mine_ai"
                )
            } else {
                MineBean(
                    context.getString(R.string.my_notice),
                    20,
                    R.drawable.mine_top_msg,
                    1001,
                    "mine_msg_note"
                )
            }
            items.add(firstItem)

            // Types 26 and 27 map to the camera permission request and producer list tab 1 in
            // handleMineItemClick. The list always holds exactly four items, with customer service
            // (type 10) last.
            items.add(
                MineBean(
                    "扫码登录",
                    26,
                    R.drawable.mine_top_smdl,
                    1001,
                    "mine_find_account"
                )
            )

            items.add(
                MineBean(
                    "我的出品方",
                    27,
                    R.drawable.mine_top_cpf,
                    1001,
                    "mine_my_producer"
                )
            )

            items.add(
                MineBean(
                    context.getString(R.string.my_customer),
                    10,
                    R.drawable.mine_top_kefu,
                    1001,
                    "mine_online_service"
                )
            )
            return items
        }

        @JvmStatic
        fun handleMineItemClick(targetBean: MineBean?, fragment: BaseFragment) {
            // A null bean or an unlisted type does nothing. Types 15 and 16 lead to the same
            // route, and types 5 and 7 differ only in the "index" extra, "0" or "1".
            when (targetBean?.type) {
                28 -> ConfigPresenter.instance.fetchOtherConfig(FlightUrlAction.INSTANCE as (Turntable) -> Unit)
                103 -> {
                    val activity: FragmentActivity = fragment.requireActivity()
                    AiSourceConfig.openAiPage(activity)
                }
                16 -> navigateTo("/activity/buyRecord")
                17 -> navigateTo("/my/myFollow")
                19 -> navigateTo("/app/share")
                15 -> navigateTo("/activity/buyRecord")
                20 -> navigateTo("/app/notice")
                21 -> navigateTo("/my/myMovieCache")
                3 -> navigateTo("/activity/welfareCenter")
                2 -> navigateTo("/user/userinfo")
                5 -> navigateTo("/my/myMovieLike", "index", "0")
                7 -> navigateTo("/my/myMovieLike", "index", "1")
                13 -> AdNavigator.openSheetFolder(fragment.context)
                6 -> navigateTo("/my/myWatchMovieHistory")
                10 -> {
                    // Customer service opens only once AppCache.config is loaded, passing its
                    // payqq value and "100".
                    if (AppCache.config != null) {
                        val context = fragment.context
                        val entity: ConfigEntity? = AppCache.config
                        AdNavigator.openCustomerService(context, entity?.payqq, "100")
                    }
                }
                11 -> {
                    // activity is null when the fragment is detached, and then no activity starts.
                    val intent = Intent(fragment.context, SettingsActivity::class.java)
                    fragment.activity?.startActivity(intent)
                }
                22 -> AdNavigator.openFootprint(fragment.context)
                23 -> navigateTo("/my/myAccountProof")
                24 -> {
                    // requireContext throws IllegalStateException when the fragment is detached,
                    // so the dialog is shown only while attached.
                    fragment.requireContext()
                    val dialog = DebugCodeDialog()
                    dialog.show(fragment.childFragmentManager, "inputShareCodeDialog")
                }
                // 游客跳登录页，已登录跳出品方列表
                25 -> {
                    if (PlayerApplication.appContext.isVisitor()) {
                        navigateTo("/app/login")
                    } else {
                        navigateTo("/producer/producerList", "currentTab", "0")
                    }
                }
                27 -> navigateTo("/producer/producerList", "currentTab", "1")
                // 申请相机权限，结果交给回调处理
                26 -> PermissionUtils.permission("CAMERA")
                    .callback(CameraPermissionCallback(fragment))
                    .request()
            }
        }

        /**
         * 检测是否是华为 EMUI 3.x 系统
         */
        @JvmStatic
        fun isEmui(): Boolean {
            // A missing property reads as an empty string and yields false. Otherwise true comes
            // from "EmotionUI_3.0" or "EmotionUI_3.1" anywhere in the value, or a value equal to
            // "EmotionUI 3".
            var result: Boolean
            val emuiVersion =
                if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                    getSystemProperty("ro.build.version.emui")
                } else {
                    ""
                }
            result = emuiVersion.contains("EmotionUI_3.0")
            if (!result) {
                val version =
                    if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                        getSystemProperty("ro.build.version.emui")
                    } else {
                        ""
                    }
                result = version == "EmotionUI 3" || version.contains("EmotionUI_3.1")
            }
            return result
        }

        /**
         * 检测是否是魅族 Flyme 4 及以上系统
         */
        @JvmStatic
        fun isFlyme(): Boolean {
            // The display id is used only if its lowercase form contains "flyme"; otherwise it is
            // treated as empty and the method returns false.
            val display = if (getSystemProperty("ro.build.display.id").lowercase().contains("flyme")) {
                getSystemProperty("ro.build.display.id")
            } else {
                ""
            }
            if (display.isNotEmpty()) {
                try {
                    // A single character is parsed: index 9 when the id contains "os", else index
                    // 6. For example, "Flyme OS 4.5" yields "4" and returns true, and "Flyme 5.1"
                    // yields "5".
                    val version = if (display.lowercase().contains("os")) {
                        display.substring(9, 10)
                    } else {
                        display.substring(6, 7)
                    }
                    if (Integer.valueOf(version) >= 4) {
                        return true
                    }
                } catch (e: NumberFormatException) {
                }
            }
            return false
        }

        /**
         * 检测是否是小米 MIUI V6 及以上系统
         */
        @JvmStatic
        fun isMiui(): Boolean {
            // The first character is dropped before parsing, so "V6" gives 6 and returns true,
            // "V5" returns false, and a non-numeric remainder returns false.
            val version = if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                getSystemProperty("ro.miui.ui.version.name")
            } else {
                ""
            }
            if (version.isNotEmpty()) {
                try {
                    if (Integer.valueOf(version.substring(1)) >= 6) {
                        return true
                    }
                } catch (e: NumberFormatException) {
                }
            }
            return false
        }

        /**
         * 该方法用于处理传入的字符串，去除空格并按指定规则分割成一个包含有效URL的字符串列表。
         *
         * @param str 需要处理的字符串
         * @return 处理后的有效URL字符串列表
         */
        @JvmStatic
        fun splitUrls(str: String?): List<String> {
            // 如果字符串为null或者为空白字符串，则直接返回空列表
            if (str == null || str.isBlank()) {
                return emptyList()
            }
            // 去除字符串两端的空格
            val trimmed = str.trim()

            val parts = if (trimmed.contains(",http://") || trimmed.contains(",https://")) {
                // 只在后面紧跟"http://"或"https://"的","处分割
                val regex = Regex(",(?=https?://)")
                regex.split(trimmed)
            } else {
                // 直接按照","分割字符串
                trimmed.split(",")
            }

            // 去除每个元素两端的空格，并过滤出以"http"开头的字符串
            return parts.map { it.trim() }.filter { it.startsWith("http") }
        }

        /**
         * 计算哈希表的容量上限值
         *
         * @param expectedSize 预期容量大小
         * @return 返回根据预期容量计算出的实际容量值，确保为2的幂次方且不小于4
         */
        @JvmStatic
        fun computeTableCapacity(expectedSize: Int): Int {
            // Traces: expectedSize 5 gives 6, highest bit 4, and 6 > 4 so 8. Size 3 gives exactly
            // 4. Size 0 gives 2, raised to the floor of 4.
            val maxCapacity = maxOf(expectedSize + 1, 2)
            val highestBit = Integer.highestOneBit(maxCapacity)
            // When the highest bit is already 2^30, doubling overflows to a non-positive value, so
            // the result is capped at 2^30.
            val adjustedCapacity = if (maxCapacity > (highestBit * 1.0).toInt()) {
                if (highestBit shl 1 <= 0) {
                    1 shl 30
                } else {
                    highestBit shl 1
                }
            } else {
                highestBit
            }
            return maxOf(4, adjustedCapacity)
        }

        @JvmStatic
        fun clicks(view: View): Observable<Any> = RxView.clicks(view)

        /**
         * 检查当前线程是否为主线程，否则抛出IllegalStateException异常。
         *
         * @param error 若当前线程不是主线程时抛出的异常错误信息
         */
        @JvmStatic
        fun checkMainThread(error: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException(error)
            }
        }

        /**
         * 将输入流的全部内容写入输出流。
         *
         * @param inputStream 输入流
         * @param outputStream 目标输出流
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream, outputStream: ByteArrayOutputStream) {
            // Copies in 8 KB chunks until read returns -1. Neither stream is closed here.
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                outputStream.write(buffer, 0, bytesRead)
            }
        }

        /**
         * Creates and returns a new hash table. Chooses {@code int[]}, {@code short[]} or {@code
         * byte[]} based on {@code size}.
         */
        @JvmStatic
        fun newTable(size: Int): Any {
            // Accepts only powers of two from 2 to 2^30; for example, 256 gives a ByteArray, 512 a
            // ShortArray and 131072 an IntArray.
            if (size < 2 || size > (1 shl 30) || Integer.highestOneBit(size) != size) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")
            }
            // readEntry and writeEntry treat byte and short elements as unsigned, so a byte table
            // stores 0 to 255 and a short table 0 to 65535.
            return if (size <= (1 shl 8)) {
                ByteArray(size)
            } else if (size <= (1 shl 16)) {
                ShortArray(size)
            } else {
                IntArray(size)
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5, which
            // becomes 28.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            // ResourceManagerInternal is restricted AppCompat API; the class-level SuppressLint
            // covers this call.
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        /**
         * 通过反射读取系统属性，失败时返回空字符串。
         */
        @JvmStatic
        fun getSystemProperty(key: String): String {
            return try {
                // SystemProperties is not in the public SDK, so the static get is looked up
                // reflectively. Passing "" as the default means a missing key reads as an empty
                // string, the same as a failed lookup.
                val clazz = Class.forName("android.os.SystemProperties")
                clazz.getMethod("get", String::class.java, String::class.java).invoke(clazz, key, "") as String
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun expandedCapacity(size: Int): Int {
            // Below 32 the result is four times size + 1, otherwise twice: 10 gives 44 and 40
            // gives 82.
            return (size + 1) * (if (size < 32) 4 else 2)
        }

        @JvmStatic
        fun logError(tag: String?, e: Throwable) {
            TextUtils.isEmpty(tag)
            e.printStackTrace()
        }

        @JvmStatic
        fun logDebug(message: String?) {
            if (message != null) {
                TextUtils.isEmpty(message)
            }
        }

        /**
         * 从哈希表中删除 key（及 value）对应的条目，返回被删条目的下标，未找到返回 -1。
         */
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // table holds a 1-based index into entries for each bucket, with 0 meaning empty. Each
            // entries element packs the next 1-based index in its bits under mask and the hash
            // bits above mask. For example, with mask 7 a hash of 0x2B selects bucket 3 with
            // prefix 0x28.
            val hash = hashOf(key)
            val tableIndex = hash and mask
            var next = readEntry(tableIndex, table)
            if (next == 0) {
                return -1
            }
            // Only the hash bits above mask are compared, because the bucket index already fixes
            // the lower bits.
            val hashPrefixMask = mask.inv()
            val hashPrefix = hash and hashPrefixMask
            var lastEntryIndex = -1
            while (true) {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // A null values array makes the match depend on the key alone.
                if ((entry and hashPrefixMask) == hashPrefix &&
                    AiSourceConfig.equal(key, keys[entryIndex]) &&
                    (values == null || AiSourceConfig.equal(value, values[entryIndex]))
                ) {
                    // Unlinks the entry by pointing either the bucket or the previous entry's next
                    // bits at the removed entry's successor. The previous entry keeps its own hash
                    // prefix, and the removed slot's contents are not touched here.
                    val newNext = entry and mask
                    if (lastEntryIndex == -1) {
                        writeEntry(tableIndex, newNext, table)
                    } else {
                        entries[lastEntryIndex] =
                            (newNext and mask) or (entries[lastEntryIndex] and hashPrefixMask)
                    }
                    return entryIndex
                }
                next = entry and mask
                if (next == 0) {
                    return -1
                }
                lastEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun writeEntry(index: Int, value: Int, table: Any) {
            when (table) {
                is ByteArray -> table[index] = value.toByte()
                is ShortArray -> table[index] = value.toShort()
                else -> (table as IntArray)[index] = value
            }
        }

        @JvmStatic
        fun readEntry(index: Int, table: Any): Int {
            // Masking undoes sign extension: a byte written as 200 reads back as 200, not -56.
            return when (table) {
                is ByteArray -> table[index].toInt() and 0xFF
                is ShortArray -> table[index].toInt() and 0xFFFF
                else -> (table as IntArray)[index]
            }
        }

        @JvmStatic
        fun hashOf(key: Any?): Int = smearHash(key?.hashCode() ?: 0)

        /**
         * Spreads the bits of a hash code by multiplying, rotating and multiplying again.
         */
        @JvmStatic
        fun smearHash(hashCode: Int): Int {
            return (hashCode * 0xcc9e2d51.toInt()).rotateLeft(15) * 0x1b873593
        }

        /**
         * 在有序数组前 size 个元素中二分查找 value，未找到时返回 ~插入位置。
         */
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            // Searches only the first size elements, which must be ascending. For example, [1,3,5]
            // with value 4 ends with low 2 and returns -3, and the caller recovers insertion point
            // 2 as the bitwise inverse.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high exceeds
                // Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            // Same contract as binarySearchInts with the parameters in a different order:
            // ascending first size elements, and the inverted insertion point on a miss.
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        /**
         * 追加对象的短类名与十六进制 identityHashCode，对象为 null 时追加 "null"。
         */
        @JvmStatic
        fun buildShortClassTag(builder: StringBuilder, obj: Any?) {
            val text: String
            if (obj == null) {
                text = "null"
            } else {
                // Anonymous classes report an empty simpleName, so the part of the binary name
                // after the last dot is used, such as Foo$1.
                var simpleName = obj.javaClass.simpleName
                if (simpleName.length <= 0) {
                    simpleName = obj.javaClass.name
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder.append(simpleName)
                builder.append('{')
                // A non-null object produces its name, an opening brace and the hex identity hash,
                // for example Router{1b6d3586; only the opening brace is appended here.
                text = Integer.toHexString(System.identityHashCode(obj))
            }
            builder.append(text)
        }

        @JvmStatic
        fun checkArgument(value: Boolean) {
            if (!value) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkState(value: Boolean, errorMessage: String) {
            if (!value) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * 解析Json数据，newcode 为 1 时解码 newdata 字段
         *
         * @param sourceJson 需要解析的数据
         * @return 解析后的字符串
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun decodeResponse(sourceJson: String): String {
            return JSONObject(sourceJson).let {
                // optInt returns 0 when newcode is absent or non-numeric, so such input is
                // returned unchanged. Input that is not a JSON object throws JSONException before
                // this check.
                if (it.optInt("newcode") == 1) {
                    ResponseDecoder.decode(it.optString("newdata"))
                } else {
                    sourceJson
                }
            }
        }

        /**
         * 按 format 格式化参数，结果不做输出。
         */
        @JvmStatic
        fun formatMessage(tag: String?, format: String, value: Any?) {
            // A format string that does not fit the argument still throws IllegalFormatException
            // here.
            String.format(format, value)
        }
    }
}
