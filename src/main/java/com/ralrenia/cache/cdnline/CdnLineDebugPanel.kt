/*
 * Builds an Android debug dialog that shows how Alist hosts, API hosts and image/video CDN lines
 * were chosen, using local caches, startup traces, session logs and an APM event buffer. show
 * reloads the stores from disk, inflates the dialog layout and adds one tab button per TabSpec. On
 * every tab switch it clears the content area and rebuilds it by calling that tab's builder. Each
 * builder fills a vertical container with shared card helpers, and statusStyle maps a nullable
 * success flag to one color set so success, failure and untested look the same on every tab.
 * buildReport writes much of the same data as plain text for the copy button, and an EventLog
 * listener registered in show is removed when the dialog is dismissed.
 */
package com.ralrenia.cache.cdnline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import f4bzgksh10.onci.q6l5agx.R
import unnamed.AuthHolder
import unnamed.EventLog
import unnamed.PrefsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stateless singleton: the mutable dialog state (current tab, retest flag, recording flag) lives
 * in locals of show, so each opened dialog has its own copy.
 */
object CdnLineDebugPanel {

    /**
     * Counts for one list of candidates, shown in an overview banner line and in the stat chips.
     * probeStats builds it for the Alist and API tabs, and buildCdnKindTab counts inline for the
     * CDN tabs.
     */
    data class ProbeStats(
        val ok: Int,
        val fail: Int,
        val pending: Int,
        val total: Int,
    ) {
        /**
         * Joins the four counts with middle dots; for example ok 3, fail 1, pending 2, total 6
         * gives the four labelled numbers 3, 1, 2 and 6 in that order.
         */
        fun summaryText(): String =
            "成功 $ok · 失败 $fail · 未测 $pending · 共 $total"
    }

    /**
     * The colors are hex strings that are converted with Color.parseColor wherever a view is
     * drawn, so every value must be in a format parseColor accepts or building the view throws.
     * label and icon fill the status badges.
     */
    data class StatusStyle(
        val bgColor: String,
        val borderColor: String,
        val accentColor: String,
        val badgeBg: String,
        val badgeFg: String,
        val label: String,
        val icon: String,
    )

    /**
     * builder runs on every renderTab, not once, so a tab's content is rebuilt from fresh store
     * reads each time it is shown. In this object id is read only to find the APM tab.
     */
    data class TabSpec(
        val id: String,
        val title: String,
        val builder: () -> View,
    )

    // region 通用

    private fun dp(context: Context, value: Int): Int {
        /**
         * Converts dp to pixels using the display density and truncates the result; for example,
         * 14 dp at density 2.75 is 38.5 and becomes 38.
         */
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics,
        ).toInt()
    }

    private fun copyToClipboard(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the system clipboard's primary clip with the text as plain text under the label
        // line_select_debug.
        cm.setPrimaryClip(ClipData.newPlainText("line_select_debug", text))
    }

    /**
     * Picks one of four color sets. selected only counts together with success == true, so a
     * selected line that failed or is untested still gets the red or gray set. Example: (true,
     * true) gives the amber star set, (true, false) green, (false, true) red and (null, true)
     * gray.
     */
    private fun statusStyle(success: Boolean?, selected: Boolean = false): StatusStyle {
        return when {
            selected && success == true -> StatusStyle(
                bgColor = "#FFF8E1",
                borderColor = "#FFB300",
                accentColor = "#FF8F00",
                badgeBg = "#FFB300",
                badgeFg = "#FFFFFF",
                label = "当前选用",
                icon = "★",
            )
            success == true -> StatusStyle(
                bgColor = "#E8F5E9",
                borderColor = "#43A047",
                accentColor = "#2E7D32",
                badgeBg = "#43A047",
                badgeFg = "#FFFFFF",
                label = "成功",
                icon = "✓",
            )
            success == false -> StatusStyle(
                bgColor = "#FFEBEE",
                borderColor = "#E53935",
                accentColor = "#C62828",
                badgeBg = "#E53935",
                badgeFg = "#FFFFFF",
                label = "失败",
                icon = "✗",
            )
            else -> StatusStyle(
                bgColor = "#F5F5F5",
                borderColor = "#BDBDBD",
                accentColor = "#757575",
                badgeBg = "#9E9E9E",
                badgeFg = "#FFFFFF",
                label = "未测",
                icon = "—",
            )
        }
    }

    /**
     * Derives a tri-state success from the phase name and, for the phase probe, from the message
     * text. It then reuses statusStyle so log cards match probe cards. Both strings are lowercased
     * first, so matching ignores case.
     */
    private fun logEventStyle(phase: String, message: String): StatusStyle {
        val lower = phase.lowercase()
        val msgLower = message.lowercase()
        val success = when {
            // The failure checks run first, so a phase such as probe_fail_ok comes out red because
            // it contains fail, even though it ends with _ok.
            lower.contains("fail") || lower == "result_failed" || lower == "all_failed" -> false
            lower == "result" || lower == "select" || lower.endsWith("_ok") -> true
            lower == "probe" -> when {
                // Only the exact phase probe looks at the message: ok=true, or ok with spaces on
                // both sides, means success; ok=false or any fail means failure; anything else
                // stays gray.
                msgLower.contains("ok=true") || msgLower.contains(" ok ") -> true
                msgLower.contains("ok=false") || msgLower.contains("fail") -> false
                else -> null
            }
            else -> null
        }
        return statusStyle(success, selected = false)
    }

    /**
     * Restyles one tab button in place. renderTab calls this for every button on each switch, so
     * exactly one button looks active at a time.
     */
    private fun styleTab(view: TextView, active: Boolean) {
        val ctx = view.context
        view.background = GradientDrawable().apply {
            cornerRadius = dp(ctx, 14).toFloat()
            setColor(Color.parseColor(if (active) "#FF2983" else "#F0F0F0"))
        }
        view.setTextColor(if (active) Color.WHITE else Color.parseColor("#666666"))
        view.typeface = if (active) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun createTabButton(
        context: Context,
        title: String,
        active: Boolean,
        onClick: () -> Unit,
    ): TextView {
        // Builds a rounded pill with the given initial look; the click lambda carries the tab
        // index chosen in show, and the 6 dp end margin spaces the buttons in the tab row.
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8))
            textSize = 13f
            styleTab(this, active)
            setOnClickListener { onClick() }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = dp(context, 6) }
        }
    }

    private fun createActionButton(
        context: Context,
        title: String,
        danger: Boolean = false,
        onClick: () -> Unit,
    ): TextView {
        // danger switches text, border and fill to the red pair, otherwise the pink pair is used;
        // text and border always share one color.
        val color = if (danger) "#D32F2F" else "#FF2983"
        val bg = if (danger) "#FFEBEE" else "#FFF0F5"
        return TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8))
            textSize = 12f
            setTextColor(Color.parseColor(color))
            background = GradientDrawable().apply {
                cornerRadius = dp(context, 14).toFloat()
                setColor(Color.parseColor(bg))
                setStroke(dp(context, 1), Color.parseColor(color))
            }
            setOnClickListener { onClick() }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = dp(context, 8) }
        }
    }

    private fun sectionTitle(context: Context, title: String): TextView {
        // A bold gray heading with 12 dp above and 6 dp below, used to separate sections within a
        // tab.
        return TextView(context).apply {
            text = title
            setTextColor(Color.parseColor("#666666"))
            textSize = 12f
            setPadding(0, dp(context, 12), 0, dp(context, 6))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    // region 卡片

    private fun cardBackground(context: Context, style: StatusStyle): GradientDrawable {
        // A rounded fill in the status background color with a 1 dp border in the status border
        // color, shared by cards and the overview banner.
        return GradientDrawable().apply {
            cornerRadius = dp(context, 8).toFloat()
            setColor(Color.parseColor(style.bgColor))
            setStroke(dp(context, 1), Color.parseColor(style.borderColor))
        }
    }

    private fun statusBadge(
        context: Context,
        style: StatusStyle,
        compact: Boolean = false,
    ): TextView {
        // A compact badge shows only the icon inside a square of at least 24 dp, as used in log
        // cards; the full badge stacks the icon above the label inside a square of at least 32 dp.
        val size = if (compact) 24 else 32
        return TextView(context).apply {
            text = if (compact) style.icon else buildString {
                appendLine(style.icon)
                append(style.label)
            }
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor(style.badgeFg))
            textSize = if (compact) 14f else 12f
            typeface = Typeface.DEFAULT_BOLD
            setMinWidth(dp(context, size))
            setMinHeight(dp(context, size))
            background = GradientDrawable().apply {
                cornerRadius = dp(context, 8).toFloat()
                setColor(Color.parseColor(style.badgeBg))
            }
            setPadding(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4))
        }
    }

    private fun cardHeaderRow(
        context: Context,
        title: String,
        style: StatusStyle,
    ): LinearLayout {
        // The badge sits on the left and the title on the right, aligned to the top so a two-line
        // title does not recenter the badge.
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.TOP
            addView(statusBadge(context, style, compact = false))
            addView(
                TextView(context).apply {
                    text = title
                    setTextColor(Color.parseColor("#111111"))
                    textSize = 13f
                    typeface = Typeface.DEFAULT_BOLD
                    setLineSpacing(0f, 1.15f)
                    setPadding(dp(context, 8), 0, 0, 0)
                    // Zero width with weight 1 makes the title take all remaining width and wrap,
                    // instead of pushing the badge off the row.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                },
            )
        }
    }

    private fun cardShell(context: Context, style: StatusStyle): LinearLayout {
        // An empty vertical card in the status colors. Callers add the header and body rows, and
        // the 8 dp bottom margin spaces consecutive cards in a section.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = cardBackground(context, style)
            setPadding(dp(context, 10), dp(context, 10), dp(context, 10), dp(context, 10))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dp(context, 8) }
        }
    }

    private fun cardBody(context: Context, text: String): TextView {
        // Gray 12 sp body text with slightly widened line spacing; probeCard reuses it for the IP
        // line with a darker color.
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.parseColor("#555555"))
            textSize = 12f
            setLineSpacing(0f, 1.2f)
        }
    }

    /** 通用信息卡（本地暂存等） */
    private fun infoCard(
        context: Context,
        title: String,
        body: String,
        success: Boolean? = null,
    ): View {
        // success defaults to null, so info cards without a result use the gray look. selected is
        // never passed here, so info cards never get the star highlight.
        val style = statusStyle(success, selected = false)
        return cardShell(context, style).apply {
            addView(cardHeaderRow(context, title, style))
            addView(cardBody(context, body))
        }
    }

    /** 统一探测结果卡片：成功/失败/未测用不同颜色 */
    private fun probeCard(
        context: Context,
        host: String,
        ip: String,
        success: Boolean?,
        detail: String?,
        tsMs: Long?,
        selected: Boolean = false,
    ): View {
        // The card holds, in order: the header (host, plus the formatted probe time on a second
        // line when tsMs is present), an IP line only when ip is not blank, and a detail line in
        // the status accent color only when detail has text.
        val style = statusStyle(success, selected)
        val card = cardShell(context, style)
        val title = buildString {
            append(host)
            if (tsMs != null) {
                append("\n")
                append(LineSelectDebugLog.formatTime(tsMs))
            }
        }
        card.addView(cardHeaderRow(context, title, style))
        if (ip.isNotBlank()) {
            card.addView(
                cardBody(context, ip).apply {
                    setTextColor(Color.parseColor("#444444"))
                },
            )
        }
        if (!detail.isNullOrBlank()) {
            card.addView(
                TextView(context).apply {
                    text = detail
                    setTextColor(Color.parseColor(style.accentColor))
                    textSize = 12f
                    setLineSpacing(0f, 1.2f)
                    setPadding(0, dp(context, 4), 0, 0)
                },
            )
        }
        return card
    }

    private fun statChip(context: Context, text: String, style: StatusStyle): TextView {
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.parseColor(style.accentColor))
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setPadding(dp(context, 10), dp(context, 6), dp(context, 10), dp(context, 6))
            background = GradientDrawable().apply {
                cornerRadius = dp(context, 12).toFloat()
                setColor(Color.parseColor(style.bgColor))
                setStroke(dp(context, 1), Color.parseColor(style.borderColor))
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = dp(context, 6) }
        }
    }

    /**
     * ok and fail count every snapshot in the map, whether or not its host is in the candidate
     * list, and pending is what is left of total. Example: total 5 with 3 ok and 1 failed snapshot
     * gives pending 1. With 4 ok and 3 failed snapshots, the raw value of -2 is clamped to 0.
     */
    private fun probeStats(probes: Map<String, LineSelectCache.ProbeSnapshot>, total: Int): ProbeStats {
        var ok = 0
        var fail = 0
        probes.values.forEach { snapshot ->
            if (snapshot.success) ok++ else fail++
        }
        // 未测数 = 候选总数 - 已有探测结果，不低于 0
        val pending = (total - ok - fail).coerceAtLeast(0)
        return ProbeStats(ok, fail, pending, total)
    }

    private fun probeStatsRow(context: Context, stats: ProbeStats): View {
        // Three chips with fixed green, red and gray styles whatever the counts are, so a chip
        // that reads 0 still keeps its color.
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dp(context, 10) }
            addView(statChip(context, "成功 ${stats.ok}", statusStyle(true, false)))
            addView(statChip(context, "失败 ${stats.fail}", statusStyle(false, false)))
            addView(statChip(context, "未测 ${stats.pending}", statusStyle(null, false)))
        }
    }

    private fun overviewBanner(
        context: Context,
        title: String,
        success: Boolean,
        subtitle: String,
        statsLine: String,
    ): View {
        // success is non-null here, so the banner is always green or red and never gray. The title
        // sits beside a full badge, and the subtitle and stats line are stacked below it.
        val style = statusStyle(success, selected = false)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = cardBackground(context, style)
            setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dp(context, 10) }
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(statusBadge(context, style, compact = false))
                    addView(
                        TextView(context).apply {
                            text = title
                            setTextColor(Color.parseColor(style.accentColor))
                            textSize = 12f
                            typeface = Typeface.DEFAULT_BOLD
                            setPadding(dp(context, 8), 0, 0, 0)
                        },
                    )
                },
            )
            addView(
                TextView(context).apply {
                    text = subtitle
                    setTextColor(Color.parseColor("#111111"))
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(0, dp(context, 8), 0, dp(context, 4))
                },
            )
            addView(
                TextView(context).apply {
                    text = statsLine
                    setTextColor(Color.parseColor("#666666"))
                    textSize = 12f
                },
            )
        }
    }

    private fun emptyHint(context: Context, text: String): TextView {
        // A centered gray hint that stands in for a section or tab with nothing to list; a newline
        // in the text splits it into two centered lines.
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.parseColor("#999999"))
            textSize = 13f
            setLineSpacing(0f, 1.2f)
            setPadding(dp(context, 8), dp(context, 16), dp(context, 8), dp(context, 16))
            gravity = Gravity.CENTER
        }
    }

    private fun logCard(
        context: Context,
        ts: String,
        title: String,
        body: String,
        style: StatusStyle,
    ): View {
        // A compact badge and the timestamp on one row, then the title in the accent color, then
        // the body. Used for process log entries, startup steps and APM entries.
        return cardShell(context, style).apply {
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(statusBadge(context, style, compact = true))
                    addView(
                        TextView(context).apply {
                            text = ts
                            setTextColor(Color.parseColor("#888888"))
                            textSize = 10f
                            setPadding(dp(context, 6), 0, 0, 0)
                        },
                    )
                },
            )
            addView(
                TextView(context).apply {
                    text = title
                    setTextColor(Color.parseColor(style.accentColor))
                    textSize = 13f
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(0, dp(context, 4), 0, dp(context, 2))
                },
            )
            addView(cardBody(context, body))
        }
    }

    // region Tab 内容（带颜色标识）

    private fun buildTabs(context: Context): List<TabSpec> = listOf(
        TabSpec("startup", "最近启动") { buildLastStartupTab(context) },
        TabSpec("local", "本地缓存") { buildLocalCacheTab(context) },
        TabSpec("alist", "Alist") { buildAlistTab(context) },
        TabSpec("api", "API") { buildApiTab(context) },
        TabSpec("image", "图片CDN") { buildCdnKindTab(context, CdnLineKind.IMAGE) },
        TabSpec("video", "视频CDN") { buildCdnKindTab(context, CdnLineKind.VIDEO) },
        TabSpec("log", "过程日志") { buildLogTab(context) },
        // APM 页由 show 中的 renderTab 单独渲染
        TabSpec("apm", "APM上报") { View(context) },
    )

    /**
     * Reads the last Alist session and the stored cache once. It then lays out the banner, stat
     * chips, the last success, one card per source and the session rows.
     */
    private fun buildAlistTab(context: Context): View {
        val session = LineSelectDebugLog.lastAlist()
        val stored = LineSelectCache.load()
        val root = sectionContainer(context)
        // When the cache holds no Alist sources, the list falls back to alistSourcesForDisplay, so
        // the probe section and the stats total can be non-empty even on an empty cache.
        val sources = stored.alistSources.ifEmpty { LineSelectCache.alistSourcesForDisplay() }
        val stats = probeStats(stored.alistProbes, sources.size)

        root.addView(
            overviewBanner(
                context,
                title = "Alist 选线",
                success = stored.alistLastSuccess != null,
                subtitle = stored.alistLastSuccess ?: "暂无可用线路",
                statsLine = stats.summaryText(),
            ),
        )
        root.addView(probeStatsRow(context, stats))

        root.addView(sectionTitle(context, "本地暂存"))
        root.addView(
            infoCard(
                context,
                title = "上次成功 Alist",
                body = stored.alistLastSuccess?.let { host ->
                    buildString {
                        append(host)
                        // A second line is added only when describeHost returns a value for the
                        // host.
                        AuthHolder.describeHost(host)?.let { append('\n').append(it) }
                    }
                } ?: "(无)",
                success = stored.alistLastSuccess != null,
            ),
        )
        root.addView(sectionTitle(context, "本地探测 (${sources.size})"))
        // The card whose host equals the stored last success is passed as selected, so it gets the
        // star style only when its own snapshot succeeded.
        sources.forEach { host ->
            root.addView(
                cacheProbeCard(
                    context,
                    host = host,
                    snapshot = stored.alistProbes[host],
                    selected = host == stored.alistLastSuccess,
                ),
            )
        }

        root.addView(sectionTitle(context, "最近一次会话"))
        if (session != null) {
            root.addView(summaryCard(context, session))
            // Each row pairs a candidate with its probe or null. tested counts the pairs that have
            // a probe, so 6 rows with 4 probes show 6 rows of which 4 are tested.
            val rows = LineSelectDebugLog.resolveCandidateRows(session)
            val tested = rows.count { it.second != null }
            root.addView(sectionTitle(context, "会话探测 (${rows.size}，已测 $tested)"))
            rows.forEach { (cand, probe) ->
                root.addView(selectionLineCard(context, session, cand, probe))
            }
        } else {
            root.addView(emptyHint(context, "暂无会话记录\n冷启动后会写入"))
        }
        return root
    }

    /**
     * Same layout as the Alist tab, but candidates come only from stored.apiCandidates with no
     * fallback list, and the selected card is matched by the host of apiLastSuccess.
     */
    private fun buildApiTab(context: Context): View {
        val session = LineSelectDebugLog.lastApi()
        val stored = LineSelectCache.load()
        val root = sectionContainer(context)
        // Mapping to hosts keeps the list size, so the total is the number of candidate entries,
        // counting entries that share a host separately.
        val stats = probeStats(stored.apiProbes, stored.apiCandidates.map { it.host }.size)

        root.addView(
            overviewBanner(
                context,
                title = "API 选线",
                success = stored.apiLastSuccess != null,
                subtitle = stored.apiLastSuccess?.host ?: "暂无可用 API",
                statsLine = stats.summaryText(),
            ),
        )
        root.addView(probeStatsRow(context, stats))

        root.addView(sectionTitle(context, "本地暂存"))
        // let returns the Unit from addView, which is non-null, so the elvis branch runs only when
        // apiLastSuccess is null and exactly one card is added either way.
        stored.apiLastSuccess?.let { m ->
            root.addView(
                infoCard(
                    context,
                    "上次成功 API",
                    "${m.host}\n${m.baseUrl}\ntype=${m.type} ip=${m.ip}",
                    success = true,
                ),
            )
        } ?: root.addView(infoCard(context, "上次成功 API", "(无)"))

        root.addView(sectionTitle(context, "本地 API 候选 (${stored.apiCandidates.size})"))
        if (stored.apiCandidates.isEmpty()) {
            root.addView(emptyHint(context, "无 API 候选缓存"))
        } else {
            stored.apiCandidates.forEach { cand ->
                root.addView(
                    cacheProbeCard(
                        context,
                        host = cand.host,
                        snapshot = stored.apiProbes[cand.host],
                        selected = cand.host == stored.apiLastSuccess?.host,
                        detail = "type=${cand.type} baseUrl=${cand.baseUrl}",
                    ),
                )
            }
        }

        root.addView(sectionTitle(context, "最近一次会话"))
        if (session != null) {
            root.addView(summaryCard(context, session))
            val rows = LineSelectDebugLog.resolveCandidateRows(session)
            val tested = rows.count { it.second != null }
            root.addView(sectionTitle(context, "会话探测 (${rows.size}，已测 $tested)"))
            rows.forEach { (cand, probe) ->
                root.addView(selectionLineCard(context, session, cand, probe))
            }
        } else {
            root.addView(emptyHint(context, "暂无会话记录\n冷启动后会写入"))
        }
        return root
    }

    private fun buildCdnKindTab(context: Context, kind: CdnLineKind): View {
        // When the feature is off the tab is a single hint and no store is read.
        if (!CdnLineFeature.enabled()) {
            return sectionContainer(context).apply {
                addView(emptyHint(context, "当前 flavor 未启用 CDN 选线"))
            }
        }
        // The four when blocks pick the image or video fields from a single CdnLineStore.load(),
        // so the rest of the method does not depend on the kind.
        val config = CdnLineStore.load()
        val root = sectionContainer(context)
        val active = when (kind) {
            CdnLineKind.IMAGE -> config.imageActive
            CdnLineKind.VIDEO -> config.videoActive
        }
        val lastSuccess = when (kind) {
            CdnLineKind.IMAGE -> config.imageLastSuccess
            CdnLineKind.VIDEO -> config.videoLastSuccess
        }
        val candidates = when (kind) {
            CdnLineKind.IMAGE -> config.imageCandidates
            CdnLineKind.VIDEO -> config.videoCandidates
        }
        val probeSnapshots = when (kind) {
            CdnLineKind.IMAGE -> config.imageProbeSnapshots
            CdnLineKind.VIDEO -> config.videoProbeSnapshots
        }
        var ok = 0
        var fail = 0
        var pending = 0
        // For each lineId, counting prefers the in-memory CdnLineProbeRegistry result over the
        // persisted snapshot. A line with neither counts as pending, including the active line
        // that the card below draws as success.
        candidates.forEach { cand ->
            val probe = CdnLineProbeRegistry.get(kind, cand.lineId)
            val snap = probeSnapshots[cand.lineId]
            val success = probe?.success ?: snap?.success
            when {
                success == true -> ok++
                success == false -> fail++
                else -> pending++
            }
        }
        val stats = ProbeStats(ok, fail, pending, candidates.size)
        val kindLabel = if (kind == CdnLineKind.IMAGE) "图片 CDN" else "视频 CDN"

        root.addView(
            overviewBanner(
                context,
                title = kindLabel,
                success = active != null,
                subtitle = active?.lineId ?: "暂无选中线路",
                statsLine = stats.summaryText(),
            ),
        )
        root.addView(probeStatsRow(context, stats))

        root.addView(
            infoCard(
                context,
                "全局",
                buildString {
                    appendLine("config: ${config.configVersion.ifBlank { "-" }}")
                    appendLine("enabled: ${config.enabled}")
                    // The live productCode from CdnLineProbeContext is shown when it is not blank;
                    // otherwise the stored config value is shown.
                    append("product: ${CdnLineProbeContext.productCode.ifBlank { config.productCode }}")
                }.trim(),
                success = null,
            ),
        )
        root.addView(
            infoCard(
                context,
                "当前选中",
                active?.let { "${it.lineId}\n${it.baseUrl}" } ?: "(无)",
                success = active != null,
            ),
        )
        root.addView(
            infoCard(
                context,
                "上次成功",
                lastSuccess?.let { "${it.lineId}\n${it.baseUrl}" } ?: "(无)",
                success = null,
            ),
        )

        root.addView(sectionTitle(context, "候选线路 (${candidates.size})"))
        if (candidates.isEmpty()) {
            root.addView(emptyHint(context, "无候选，等待 /api/CdnLine/config"))
        } else {
            // Cards are in ascending priority order. A persisted snapshot is converted into a
            // registry Snapshot so both sources share one shape for the detail text and the
            // timestamp.
            candidates.sortedBy { it.priority }.forEach { cand ->
                val probe = CdnLineProbeRegistry.get(kind, cand.lineId)
                val probeSnap = probe ?: probeSnapshots[cand.lineId]?.let {
                    CdnLineProbeRegistry.Snapshot(
                        it.lineId,
                        kind,
                        it.success,
                        it.latencyMs,
                        it.errorCode,
                        it.ts,
                    )
                }
                val isActive = cand.lineId == active?.lineId
                // The card color follows the probe result when there is one. With no probe, the
                // active line is shown as success and any other line as untested.
                val success = when {
                    probeSnap?.success == true -> true
                    probeSnap?.success == false -> false
                    isActive -> true
                    else -> null
                }
                // Both the active line and the last-success line are passed as selected, but
                // statusStyle highlights them only when success is true.
                val isLast = isActive || cand.lineId == lastSuccess?.lineId
                root.addView(
                    probeCard(
                        context,
                        host = cand.lineId,
                        ip = cand.baseUrl,
                        success = success,
                        detail = buildString {
                            append("priority=${cand.priority}")
                            // Latency is printed whenever a snapshot exists. The error code goes
                            // on its own line unless it is blank or exactly ok, and the probe path
                            // from CdnLineProbeContext is always the last line.
                            if (probeSnap != null) append("  ${probeSnap.latencyMs}ms")
                            probeSnap?.errorCode?.takeIf { it.isNotBlank() && it != "ok" }?.let {
                                append("\n$it")
                            }
                            append("\n${CdnLineProbeContext.probePathFor(cand)}")
                        },
                        tsMs = probeSnap?.ts,
                        selected = isLast,
                    ),
                )
            }
        }
        return root
    }

    private fun cacheProbeCard(
        context: Context,
        host: String,
        snapshot: LineSelectCache.ProbeSnapshot?,
        selected: Boolean,
        detail: String? = null,
    ): View {
        // Adapts a LineSelectCache snapshot to probeCard. A non-null describeHost result replaces
        // the caller's detail entirely rather than being added to it.
        val extra = AuthHolder.describeHost(host) ?: detail
        // A successful snapshot maps to true, a failed one to false, and a missing one falls
        // through both lets to null, which gives the untested look.
        val success = snapshot?.takeIf { it.success }?.let { true }
            ?: snapshot?.takeIf { !it.success }?.let { false }
        // The detail is the no-probe text or the snapshot error, followed by the extra text on a
        // new line. A blank result becomes null so probeCard leaves out the detail row.
        val info = buildString {
            if (snapshot == null) append("尚未探测")
            else {
                snapshot.error?.takeIf { it.isNotBlank() }?.let { append(it) }
            }
            extra?.takeIf { it.isNotBlank() }?.let {
                if (isNotEmpty()) append('\n')
                append(it)
            }
        }.trim().ifBlank { null }
        return probeCard(
            context,
            host = host,
            ip = snapshot?.ip.orEmpty(),
            success = success,
            detail = info,
            tsMs = snapshot?.ts,
            selected = selected,
        )
    }

    private fun selectionLineCard(
        context: Context,
        session: LineSelectDebugLog.SelectionSession,
        cand: LineSelectDebugLog.CandidateEntry,
        probe: LineSelectDebugLog.ProbeEntry?,
    ): View {
        // Session rows work like cacheProbeCard, except that selected means the candidate host
        // equals the session's selected host. The probe's extra wins over the candidate's when it
        // is not blank, and the probe IP is used unless it is blank.
        val selected = cand.host == session.selectedHost
        val success = when {
            probe == null -> null
            probe.success -> true
            else -> false
        }
        val detail = buildString {
            if (probe == null) append("尚未探测")
            else probe.error?.takeIf { it.isNotBlank() }?.let { append(it) }
            (probe?.extra?.takeIf { it.isNotBlank() } ?: cand.extra)?.takeIf { it.isNotBlank() }?.let {
                if (isNotEmpty()) append('\n')
                append(it)
            }
        }.trim().ifBlank { null }
        return probeCard(
            context,
            host = cand.host,
            ip = probe?.ip?.takeIf { it.isNotBlank() } ?: cand.ip,
            success = success,
            detail = detail,
            tsMs = probe?.ts,
            selected = selected,
        )
    }

    /**
     * Shows every local store in one scroll: the last startup result, the current selection
     * summary, pack build info, a parse warning, the cache files, the Alist and API caches, CDN
     * snapshots when enabled, and session counts.
     */
    private fun buildLocalCacheTab(context: Context): View {
        val root = sectionContainer(context)
        val stored = LineSelectCache.load()
        val lastStartup = LineSelectStartupTrace.last()

        lastStartup?.let { run ->
            root.addView(sectionTitle(context, "上次启动结果"))
            root.addView(
                infoCard(
                    context,
                    title = if (run.success) "成功" else "失败",
                    body = buildString {
                        appendLine(LineSelectStartupTrace.formatTime(run.ts))
                        appendLine(LineSelectStartupTrace.pathLabel(run.resultPath))
                        // When resultHost is null, the result detail is shown in its place.
                        append(run.resultHost ?: run.resultDetail)
                    }.trim(),
                    success = run.success,
                ),
            )
        }

        root.addView(buildSelectionSummarySection(context, stored))

        root.addView(sectionTitle(context, "打包信息"))
        root.addView(
            infoCard(
                context,
                title = if (PackBuildInfo.INSTANCE.hasScheduledPackMeta()) "定时打包" else "构建信息",
                body = PackBuildInfo.INSTANCE.detailBlock(),
                success = PackBuildInfo.INSTANCE.hasAnyMeta(),
            ),
        )

        // 磁盘有文件但解析为空时给出提醒（不影响正常空缓存）
        val emptyParsed = stored.apiLastSuccess == null &&
            stored.alistLastSuccess.isNullOrBlank()
        // The warning appears only when neither last success is stored but a cache file exists on
        // disk with a size above zero. The primary entry is matched by its exact logical name, and
        // the legacy entry by the substring for the old Documents path.
        val primaryExists = LineSelectLocalStore.listCacheFiles().any {
            !it.logicalName.contains("Documents 旧路径") &&
                it.logicalName == "line_select_cache_v1" &&
                it.exists && it.sizeBytes > 0
        }
        val migratedExists = LineSelectLocalStore.listCacheFiles().any {
            it.logicalName.contains("Documents 旧路径") &&
                it.exists && it.sizeBytes > 0
        }
        if (emptyParsed && (primaryExists || migratedExists)) {
            root.addView(
                infoCard(
                    context,
                    "读取提示",
                    buildString {
                        append("磁盘有缓存文件，但解析后为空。\n")
                        if (primaryExists) appendLine("· 主目录有 line_select_cache")
                        if (migratedExists) appendLine("· Documents 旧路径有文件，已尝试迁移到主目录")
                        append("· 若仍为空，请确认 Release 包含 proguard keep，并完成一次选线写入")
                    }.trim(),
                    success = false,
                ),
            )
        }

        root.addView(sectionTitle(context, "存储文件"))
        root.addView(
            infoCard(
                context,
                "主缓存目录（无需额外授权）",
                buildString {
                    appendLine("产品 flavor: ${LineSelectLocalStore.flavorKey()}")
                    appendLine("包名: ${context.packageName}")
                    appendLine("build: release")
                    appendLine(LineSelectLocalStore.cacheDir().absolutePath)
                    append("应用私有外置目录；同 flavor 换包可读旧包；API/Alist 成功项不跨 mm")
                }.trim(),
                success = null,
            ),
        )
        // One card per listed file, green only when the file exists with a non-zero size and gray
        // otherwise; a missing file shows its not-present line in place of a size.
        LineSelectLocalStore.listCacheFiles().forEach { info ->
            root.addView(
                infoCard(
                    context,
                    info.logicalName,
                    buildString {
                        appendLine("混淆名: ${info.obfuscatedName}")
                        appendLine(if (info.exists) "大小: ${formatFileSize(info.sizeBytes)}" else "不存在")
                        appendLine(if (info.encrypted) "已加密" else "明文")
                        append(info.path)
                    }.trim(),
                    success = if (info.exists && info.sizeBytes > 0) true else null,
                ),
            )
        }

        root.addView(sectionTitle(context, "Alist 本地暂存"))
        // The shared domain pool is loaded separately from LineSelectCache, and its card turns
        // green as soon as it holds at least one domain.
        val merged = AlistSharedDomainStore.loadMerged()
        root.addView(
            infoCard(
                context,
                "跨 mm 共享域名池",
                buildString {
                    appendLine("共 ${merged.domains.size} 个（仅域名，不含 API）")
                    appendLine("config: ${merged.configVersion.ifBlank { "-" }}")
                    append(AlistSharedDomainStore.displayPath())
                }.trim(),
                success = merged.domains.isNotEmpty(),
            ),
        )
        root.addView(
            infoCard(
                context,
                "上次成功",
                stored.alistLastSuccess?.let { host ->
                    buildString {
                        append(host)
                        AuthHolder.describeHost(host)?.let { append('\n').append(it) }
                    }
                } ?: "(无)",
                success = stored.alistLastSuccess != null,
            ),
        )
        root.addView(
            infoCard(
                context,
                "远程同步",
                buildString {
                    appendLine("config: ${stored.alistConfigVersion.ifBlank { "-" }}")
                    appendLine("远程域名: ${stored.alistRemoteDomains.size} 个")
                    append("合并入口: ${stored.alistSources.size} 个")
                }.trim(),
                success = null,
            ),
        )
        // Remote domains are listed first and then every source, so a host that appears in both
        // lists gets two cards.
        val sources = stored.alistSources.ifEmpty { LineSelectCache.alistSourcesForDisplay() }
        if (stored.alistRemoteDomains.isNotEmpty()) {
            root.addView(sectionTitle(context, "远程下发域名 (${stored.alistRemoteDomains.size})"))
            stored.alistRemoteDomains.forEach { domain ->
                root.addView(
                    cacheProbeCard(
                        context,
                        domain,
                        stored.alistProbes[domain],
                        selected = domain == stored.alistLastSuccess,
                    ),
                )
            }
        }
        root.addView(sectionTitle(context, "全部入口与探测 (${sources.size})"))
        if (sources.isEmpty()) {
            root.addView(emptyHint(context, "无 Alist 入口缓存"))
        } else {
            sources.forEach { host ->
                root.addView(
                    cacheProbeCard(
                        context,
                        host,
                        stored.alistProbes[host],
                        selected = host == stored.alistLastSuccess,
                    ),
                )
            }
        }

        root.addView(sectionTitle(context, "API 本地暂存"))
        stored.apiLastSuccess?.let { m ->
            root.addView(
                infoCard(
                    context,
                    "上次成功",
                    "${m.host}\n${m.baseUrl}\ntype=${m.type} ip=${m.ip}",
                    success = true,
                ),
            )
        } ?: root.addView(infoCard(context, "上次成功", "(无)"))
        val sortedApi = LineSelectCache.sortedApiCandidatesForDisplay()
        root.addView(sectionTitle(context, "API 候选 (${sortedApi.size}) · 按择优排序"))
        if (sortedApi.isEmpty()) {
            root.addView(emptyHint(context, "无 API 候选缓存"))
        } else {
            // The last-success host gets a star instead of its number, but the index still
            // advances, so when the star is in position 0 the next card reads 2.
            sortedApi.forEachIndexed { index, cand ->
                val snap = stored.apiProbes[cand.host]
                val rank = if (cand.host == stored.apiLastSuccess?.host) "★" else "${index + 1}."
                root.addView(
                    cacheProbeCard(
                        context,
                        host = "$rank ${cand.host}",
                        snapshot = snap,
                        selected = cand.host == stored.apiLastSuccess?.host,
                        detail = buildString {
                            append("type=${cand.type} baseUrl=${cand.baseUrl}")
                            // Latency is appended only when it is above zero, so a snapshot with 0
                            // ms shows no latency.
                            if (snap != null && snap.latencyMs > 0) append(" ${snap.latencyMs}ms")
                        },
                    ),
                )
            }
        }

        if (CdnLineFeature.enabled()) {
            val cdn = CdnLineStore.load()
            root.addView(sectionTitle(context, "CDN 本地暂存"))
            root.addView(
                infoCard(
                    context,
                    "配置",
                    buildString {
                        appendLine("version: ${cdn.configVersion.ifBlank { "-" }}")
                        appendLine("enabled: ${cdn.enabled}")
                        append("product: ${cdn.productCode.ifBlank { "-" }}")
                    }.trim(),
                    success = null,
                ),
            )
            // For each kind there is a summary card followed by one card per stored snapshot, with
            // the oldest timestamp first and a star before the active line's id. Snapshot cards do
            // not pass selected, so they never take the highlight style.
            listOf(CdnLineKind.IMAGE to "图片", CdnLineKind.VIDEO to "视频").forEach { (kind, label) ->
                val active = if (kind == CdnLineKind.IMAGE) cdn.imageActive else cdn.videoActive
                val lastSuc = if (kind == CdnLineKind.IMAGE) cdn.imageLastSuccess else cdn.videoLastSuccess
                val snaps = if (kind == CdnLineKind.IMAGE) cdn.imageProbeSnapshots else cdn.videoProbeSnapshots
                root.addView(
                    infoCard(
                        context,
                        "$label CDN",
                        buildString {
                            appendLine("当前择优: ${active?.lineId ?: "-"}")
                            appendLine(active?.baseUrl.orEmpty())
                            appendLine("上次成功: ${lastSuc?.lineId ?: "-"}")
                            append("探测快照: ${snaps.size} 条")
                        }.trim(),
                        success = null,
                    ),
                )
                snaps.values.sortedBy { it.ts }.forEach { snap ->
                    root.addView(
                        probeCard(
                            context,
                            host = if (snap.lineId == active?.lineId) "★ ${snap.lineId}" else snap.lineId,
                            ip = "",
                            success = snap.success,
                            detail = buildString {
                                // The time appears both in the header, through tsMs, and again as
                                // the last line of the detail.
                                append("${snap.latencyMs}ms ${snap.errorCode}")
                                append("\n${LineSelectDebugLog.formatTime(snap.ts)}")
                            },
                            tsMs = snap.ts,
                        ),
                    )
                }
            }
        }

        root.addView(sectionTitle(context, "调试会话"))
        // Sessions are counted by their kind string; kinds other than alist and api count only
        // toward the total.
        val sessions = LineSelectDebugLog.sessions()
        root.addView(
            infoCard(
                context,
                "统计",
                buildString {
                    appendLine("选线会话: ${sessions.size} 条")
                    appendLine("Alist 会话: ${sessions.count { it.kind == "alist" }}")
                    appendLine("API 会话: ${sessions.count { it.kind == "api" }}")
                    appendLine("启动记录: ${LineSelectStartupTrace.history().size} 条")
                    append("过程日志: ${CdnLineDebugLog.events().size} 条")
                }.trim(),
                success = null,
            ),
        )
        return root
    }

    private fun buildSelectionSummarySection(
        context: Context,
        stored: LineSelectCache.Stored,
    ): View {
        // Returns its own nested container so the local cache tab can insert the whole summary as
        // one child.
        val root = sectionContainer(context)
        root.addView(sectionTitle(context, "当前择优选用"))

        root.addView(
            infoCard(
                context,
                "API 线路",
                stored.apiLastSuccess?.let { m ->
                    buildString {
                        append("★ ").append(m.host).append('\n')
                        append(m.baseUrl).append("\ntype=").append(m.type)
                        append(" ip=").append(m.ip)
                        // Latency is added only when a probe exists for the chosen host with a
                        // value above zero.
                        stored.apiProbes[m.host]?.let { p ->
                            if (p.latencyMs > 0) append("\n延迟 ").append(p.latencyMs).append("ms")
                        }
                    }
                } ?: "(无 · 下次将走全量选线)",
                success = stored.apiLastSuccess != null,
            ),
        )
        // Alternates are looked up only when an API success exists. Each entry is destructured to
        // its first component, which is used as the host, and its latency is shown whenever a
        // probe exists, including 0.
        val alternates = stored.apiLastSuccess?.host
            ?.let { LineSelectCache.workingApiAlternates(it) }
            ?: emptyList()
        if (alternates.isNotEmpty()) {
            root.addView(
                infoCard(
                    context,
                    "API 备选 (${alternates.size})",
                    alternates.joinToString("\n") { (host) ->
                        val p = stored.apiProbes[host]
                        "○ $host" + (p?.latencyMs?.let { " ${it}ms" } ?: "")
                    },
                    success = null,
                ),
            )
        }

        root.addView(
            infoCard(
                context,
                "Alist 入口",
                stored.alistLastSuccess?.let { host ->
                    buildString {
                        append("★ ").append(host)
                        AuthHolder.describeHost(host)?.let { append('\n').append(it) }
                        // The probe line reports success or failure, and an IP is appended only
                        // when it is not blank.
                        stored.alistProbes[host]?.let { p ->
                            append('\n').append(if (p.success) "探测成功" else "探测失败")
                            if (p.ip.isNotBlank()) append(" ip=").append(p.ip)
                        }
                    }
                } ?: "(无)",
                success = stored.alistLastSuccess != null,
            ),
        )

        if (CdnLineFeature.enabled()) {
            val cdn = CdnLineStore.load()
            // This block is skipped entirely when the CDN feature is off, so there are no CDN
            // cards rather than placeholder cards.
            listOf(CdnLineKind.IMAGE to "图片 CDN", CdnLineKind.VIDEO to "视频 CDN").forEach { (kind, label) ->
                val active = if (kind == CdnLineKind.IMAGE) cdn.imageActive else cdn.videoActive
                root.addView(
                    infoCard(
                        context,
                        label,
                        active?.let { "★ ${it.lineId}\n${it.baseUrl}" } ?: "(无)",
                        success = active != null,
                    ),
                )
            }
        }
        return root
    }

    /**
     * Shows at most the final 80 events in stored order, each styled by logEventStyle. The title
     * puts the kind in brackets before the phase when present, and the body adds the detail on a
     * new line.
     */
    private fun buildLogTab(context: Context): View {
        val root = sectionContainer(context)
        val events = CdnLineDebugLog.events()
        if (events.isEmpty()) {
            root.addView(emptyHint(context, "暂无选线过程日志\n冷启动或重测后可见"))
            return root
        }
        events.takeLast(80).forEach { entry ->
            val style = logEventStyle(entry.phase, entry.message)
            root.addView(
                logCard(
                    context,
                    ts = CdnLineDebugLog.formatTime(entry.ts),
                    title = buildString {
                        if (entry.kind.isNotBlank()) append("[${entry.kind}] ")
                        append(entry.phase)
                    },
                    body = buildString {
                        append(entry.message)
                        if (entry.detail.isNotBlank()) append("\n").append(entry.detail)
                    },
                    style = style,
                ),
            )
        }
        return root
    }

    private fun buildLastStartupTab(context: Context): View {
        // Returns early with a hint when there is no startup record. Otherwise it shows the banner
        // for the last run, the cache snapshot taken at start, one numbered card per step, and
        // earlier runs.
        val root = sectionContainer(context)
        val run = LineSelectStartupTrace.last()
        if (run == null) {
            root.addView(
                emptyHint(context, "暂无启动记录\n冷启动一次后会在此展示选线路径"),
            )
            return root
        }

        // The status line joins time and path label, and the result detail goes on a new line only
        // when it is not blank.
        val statusTitle = if (run.success) "启动成功" else "启动失败"
        val statusBody = buildString {
            append(LineSelectStartupTrace.formatTime(run.ts))
            append(" · ")
            append(LineSelectStartupTrace.pathLabel(run.resultPath))
            if (run.resultDetail.isNotBlank()) {
                append('\n').append(run.resultDetail)
            }
        }
        root.addView(
            overviewBanner(
                context,
                title = statusTitle,
                success = run.success,
                subtitle = run.resultHost ?: "(未进入首页)",
                statsLine = statusBody.trim(),
            ),
        )

        root.addView(sectionTitle(context, "启动前本地缓存"))
        // The snapshot card is green when the start snapshot had an API host or an Alist success.
        // It is red when the snapshot is null or had neither, because the flag is never null.
        root.addView(
            infoCard(
                context,
                "快照",
                LineSelectStartupTrace.formatCacheSnapshot(run.cacheAtStart),
                success = run.cacheAtStart?.apiLastHost != null || run.cacheAtStart?.alistLastSuccess != null,
            ),
        )

        root.addView(sectionTitle(context, "选线逻辑路径 (${run.steps.size})"))
        run.steps.forEachIndexed { index, step ->
            val style = when (step.success) {
                true -> statusStyle(true, false)
                false -> statusStyle(false, false)
                null -> statusStyle(null, false)
            }
            root.addView(
                logCard(
                    context,
                    ts = LineSelectStartupTrace.formatTime(step.ts),
                    title = buildString {
                        append("${index + 1}. ")
                        append(LineSelectStartupTrace.phaseLabel(step.phase))
                        // The step label is added only when it is not blank and differs from the
                        // phase label, so the same words are not shown twice.
                        if (step.label.isNotBlank() &&
                            step.label != LineSelectStartupTrace.phaseLabel(step.phase)
                        ) {
                            append(" · ").append(step.label)
                        }
                    },
                    body = step.detail,
                    style = style,
                ),
            )
        }

        val history = LineSelectStartupTrace.history()
        if (history.size > 1) {
            root.addView(sectionTitle(context, "历史记录 (${history.size - 1})"))
            // dropLast(1) removes the final history entry and asReversed lists the rest from last
            // to first; with 4 runs, 3 cards appear in the order third, second, first.
            history.dropLast(1).asReversed().forEach { run ->
                root.addView(
                    infoCard(
                        context,
                        title = LineSelectStartupTrace.formatTime(run.ts),
                        body = buildString {
                            append(if (run.success) "成功" else "失败")
                            append(" · ").append(LineSelectStartupTrace.pathLabel(run.resultPath))
                            append('\n').append(run.resultHost ?: run.resultDetail)
                        }.trim(),
                        success = run.success,
                    ),
                )
            }
        }
        return root
    }

    private fun sectionContainer(context: Context): LinearLayout {
        // The vertical column that each tab builds into; renderTab adds it to contentHost as the
        // only child.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    /** 字节转可读大小（用于本地缓存文件展示） */
    private fun formatFileSize(bytes: Long): String {
        // Below 1024 bytes the raw count is shown with B; every larger size is shown in KB with
        // one decimal. Example: 512 gives 512B, 1536 gives 1.5KB, and 3 MiB gives 3072.0KB. The
        // default locale chooses the decimal separator.
        if (bytes < 1024) return "${bytes}B"
        return String.format(Locale.getDefault(), "%.1fKB", bytes / 1024.0)
    }

    private fun summaryCard(context: Context, session: LineSelectDebugLog.SelectionSession): View {
        // Only the kinds alist and api get specific titles; any other kind falls back to a generic
        // title.
        val title = when (session.kind) {
            "alist" -> "Alist 选线结果"
            "api" -> "API 选线结果"
            else -> "选线结果"
        }
        // The IP and detail lines appear only when they are present, and trim removes the trailing
        // newline left when the detail line is absent.
        val body = buildString {
            appendLine("时间: ${LineSelectDebugLog.formatTime(session.ts)}")
            appendLine("状态: ${if (session.success) "成功" else "失败"}")
            appendLine("选中: ${session.selectedHost ?: "(无)"}")
            if (!session.selectedIp.isNullOrBlank()) appendLine("IP: ${session.selectedIp}")
            if (session.detail.isNotBlank()) append("详情: ${session.detail}")
        }.trim()
        return infoCard(context, title, body, success = session.success)
    }

    /**
     * Writes one indented line with the active line id, or a dash, followed by its base URL or
     * nothing.
     */
    private fun appendKindText(sb: StringBuilder, label: String, kind: CdnLineKind, config: StoredConfig) {
        val active = when (kind) {
            CdnLineKind.IMAGE -> config.imageActive
            CdnLineKind.VIDEO -> config.videoActive
        }
        sb.appendLine("  $label active: ${active?.lineId ?: "-"} ${active?.baseUrl ?: ""}")
    }

    /**
     * The plain-text counterpart of the tabs for the copy button, reading the same stores
     * directly. Sections with no data (no startup run, no session of a kind, CDN disabled) are
     * left out.
     */
    fun buildReport(): String {
        // The report opens with a fixed framed header block.
        val sb = StringBuilder("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n  \u9009\u7ebf\u8c03\u8bd5\u62a5\u544a  mm40\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n\n")
        sb.appendLine("【本地缓存文件】 flavor=${LineSelectLocalStore.flavorKey()}")
        sb.appendLine("  dir=${LineSelectLocalStore.cacheDir().absolutePath}")
        LineSelectLocalStore.listCacheFiles().forEach { info ->
            sb.appendLine("  ${info.logicalName}")
            sb.appendLine(
                "    obf=${info.obfuscatedName} " +
                    (if (info.exists) formatFileSize(info.sizeBytes) else "missing") +
                    " encrypted=${info.encrypted}",
            )
        }
        sb.append('\n')

        LineSelectStartupTrace.last()?.let { run ->
            sb.appendLine(
                "【最近启动】 ${LineSelectStartupTrace.formatTime(run.ts)} ${if (run.success) "OK" else "FAIL"}",
            )
            sb.appendLine("  path: ${LineSelectStartupTrace.pathLabel(run.resultPath)}")
            sb.appendLine("  host: ${run.resultHost ?: "-"}")
            sb.append("  detail: ${run.resultDetail}")
            sb.append("\n  cache_at_start:\n")
            // Each line of the formatted start snapshot is indented by four spaces under the
            // cache_at_start heading.
            LineSelectStartupTrace.formatCacheSnapshot(run.cacheAtStart).lines().forEach { line ->
                sb.appendLine("    $line")
            }
            sb.append("  steps:\n")
            run.steps.forEachIndexed { index, step ->
                sb.append("    ${index + 1}. [")
                sb.append(LineSelectStartupTrace.formatTime(step.ts))
                sb.append("] ")
                sb.append(LineSelectStartupTrace.phaseLabel(step.phase))
                if (step.detail.isNotBlank()) {
                    sb.append(" | ")
                    // Newlines in a step detail become spaces, so each step stays on a single
                    // report line.
                    sb.append(step.detail.replace('\n', ' '))
                }
                sb.append('\n')
            }
            sb.append('\n')
        }

        val stored = LineSelectCache.load()
        sb.appendLine("【Alist 本地】 last=${stored.alistLastSuccess ?: "-"} probes=${stored.alistProbes.size}")
        stored.alistProbes.forEach { (host, probe) ->
            sb.appendLine("  ${if (probe.success) "✓" else "✗"} $host ${probe.ip} ${probe.error ?: ""}")
        }
        sb.append('\n')
        sb.appendLine("【API 本地】 last=${stored.apiLastSuccess?.host ?: "-"} candidates=${stored.apiCandidates.size}")
        stored.apiProbes.forEach { (host, probe) ->
            sb.appendLine("  ${if (probe.success) "✓" else "✗"} $host ${probe.error ?: ""}")
        }
        sb.append('\n')

        LineSelectDebugLog.lastAlist()?.let { session ->
            sb.appendLine(
                "【Alist】 ${LineSelectDebugLog.formatTime(session.ts)} ${if (session.success) "OK" else "FAIL"}",
            )
            sb.appendLine("  selected: ${session.selectedHost ?: "-"}  ip: ${session.selectedIp ?: "-"}")
            LineSelectDebugLog.resolveCandidateRows(session).forEach { (cand, probe) ->
                val mark = when {
                    cand.host == session.selectedHost -> "★"
                    probe == null -> "?"
                    probe.success -> "✓"
                    else -> "✗"
                }
                val status = when {
                    probe == null -> "未测"
                    probe.success -> "ok"
                    else -> probe.error ?: ""
                }
                sb.appendLine("  $mark ${cand.host} ${probe?.ip ?: cand.ip} $status")
            }
            sb.append('\n')
        }

        LineSelectDebugLog.lastApi()?.let { session ->
            sb.appendLine(
                "【API】 ${LineSelectDebugLog.formatTime(session.ts)} ${if (session.success) "OK" else "FAIL"}",
            )
            sb.appendLine("  selected: ${session.selectedHost ?: "-"}  ip: ${session.selectedIp ?: "-"}")
            sb.appendLine("  extra: ${session.selectedExtra ?: ""}")
            LineSelectDebugLog.resolveCandidateRows(session).forEach { (cand, probe) ->
                val mark = when {
                    cand.host == session.selectedHost -> "★"
                    probe == null -> "?"
                    probe.success -> "✓"
                    else -> "✗"
                }
                val status = when {
                    probe == null -> "未测"
                    probe.success -> "ok"
                    else -> probe.error ?: ""
                }
                // The probe's extra is used when it is not blank, otherwise the candidate's extra,
                // and an empty string when both are missing.
                val extra = probe?.extra?.takeIf { it.isNotBlank() } ?: cand.extra ?: ""
                sb.appendLine("  $mark ${cand.host} ${probe?.ip ?: cand.ip} $status $extra")
            }
            sb.append('\n')
        }

        if (CdnLineFeature.enabled()) {
            val config = CdnLineStore.load()
            sb.appendLine("【CDN】 config=${config.configVersion} flavor=${LineSelectLocalStore.flavorKey()}")
            // The on-disk name of the CDN config file comes from LineSelectLocalStore, given the
            // logical name cdn_line_config_v1.
            sb.appendLine("  obf=${LineSelectLocalStore.obfuscatedFileName("cdn_line_config_v1")}")
            sb.appendLine("  path=${LineSelectLocalStore.cacheDir().absolutePath}")
            appendKindText(sb, "IMAGE", CdnLineKind.IMAGE, config)
            sb.append('\n')
            appendKindText(sb, "VIDEO", CdnLineKind.VIDEO, config)
            sb.append('\n')
        }

        sb.appendLine("【过程日志】")
        // Like the log tab, only the final 80 events are listed, each with its time, the optional
        // kind, the phase, the message and the optional detail on one line.
        CdnLineDebugLog.events().takeLast(80).forEach { event ->
            sb.append("  [")
            sb.append(CdnLineDebugLog.formatTime(event.ts))
            sb.append("] ")
            if (event.kind.isNotBlank()) {
                sb.append('[')
                sb.append(event.kind)
                sb.append("] ")
            }
            sb.append(event.phase)
            sb.append(" | ")
            sb.append(event.message)
            if (event.detail.isNotBlank()) {
                sb.append(" | ")
                sb.append(event.detail)
            }
            sb.append('\n')
        }
        return sb.toString()
    }

    fun show(context: Context) {
        // Legacy migration and both disk reloads run first, so every tab builder and the global
        // banner read stores refreshed when the dialog opens.
        LineSelectLocalStore.tryMigrateAllLegacy()
        LineSelectCache.reloadFromDisk()
        CdnLineStore.reloadFromDisk()

        val appContext = context.applicationContext
        // The scroll area is 62% of the screen height, capped at 1280 px: a 1600 px screen gives
        // 992, and a 2400 px screen gives 1488, which is capped to 1280.
        val dialogHeight = (context.resources.displayMetrics.heightPixels * 0.62f).toInt().coerceAtMost(1280)

        val dialogContent = LayoutInflater.from(context).inflate(
            R.layout.dialog_line_select_debug,
            null,
        )
        // The inflated layout must contain each of these ids; a missing one throws at the !!
        // before the dialog is shown.
        val tabRow = dialogContent.findViewById<LinearLayout>(R.id.line_debug_tab_row)!!
        val actionRow = dialogContent.findViewById<LinearLayout>(R.id.line_debug_action_row)!!
        val contentHost = dialogContent.findViewById<LinearLayout>(R.id.line_debug_content)!!
        val scroll = dialogContent.findViewById<ScrollView>(R.id.line_debug_scroll)!!.apply {
            layoutParams = layoutParams.apply { height = dialogHeight }
        }

        val tabs = buildTabs(context)
        // This is -1 if no tab has the id apm, in which case no index matches it and the APM
        // branch in renderTab is never taken.
        val apmTabIndex = tabs.indexOfFirst { it.id == "apm" }
        val mainHandler = Handler(Looper.getMainLooper())
        // These locals are shared by the nested functions and click lambdas below and live as long
        // as this dialog.
        var apmRecording = EventLog.recordingEnabled
        val tabViews = ArrayList<TextView>()
        var currentTab = 0
        var testing = false

        // Sets currentTab first, rereads the recording flag, restyles all buttons, then replaces
        // the content with a freshly built view and scrolls to the top. The APM tab is built here,
        // not through its TabSpec, because it needs the recording flag and two callbacks.
        fun renderTab(index: Int) {
            currentTab = index
            apmRecording = EventLog.recordingEnabled
            tabViews.forEachIndexed { i, button -> styleTab(button, i == index) }
            contentHost.removeAllViews()
            val tabView = if (index == apmTabIndex) {
                buildApmLogTab(
                    context,
                    apmRecording,
                    { recording ->
                        apmRecording = recording
                        // The new recording state is applied to EventLog and also saved under
                        // apm_report_log_recording_v1 before the tab is redrawn.
                        EventLog.recordingEnabled = recording
                        PrefsStore.getInstance().putBoolean("apm_report_log_recording_v1", recording, true)
                        renderTab(currentTab)
                    },
                    {
                        // The clear runs under the same lock that buildApmLogTab uses to copy
                        // entries. notifyListeners can reach apmLogListener, which posts another
                        // render while the APM tab is open.
                        synchronized(EventLog.entries) {
                            EventLog.entries.clear()
                        }
                        EventLog.notifyListeners()
                        renderTab(currentTab)
                    },
                )
            } else {
                tabs[index].builder()
            }
            contentHost.addView(tabView)
            scroll.scrollTo(0, 0)
        }

        // Clears the retest flag, shows the message and switches to the given tab, which may
        // differ from the one currently open.
        fun refreshAfterRetest(tabIndex: Int, message: String) {
            testing = false
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
            renderTab(tabIndex)
        }

        fun runRetest(label: String, tabIndex: Int, action: (() -> Unit) -> Unit) {
            // Only one retest runs at a time. testing stays true until the action calls the
            // completion callback it is given, which resets it through refreshAfterRetest.
            if (testing) {
                Toast.makeText(appContext, "选线测试进行中，请稍候…", Toast.LENGTH_SHORT).show()
                return
            }
            testing = true
            Toast.makeText(appContext, "已开始$label…", Toast.LENGTH_SHORT).show()
            action { refreshAfterRetest(tabIndex, "$label 完成，已刷新") }
        }

        fun buildReportText(): String {
            // Report errors become a one-line message holding the exception message or the class
            // name, so the copy button always has text to copy.
            return runCatching { buildReport() }
                .getOrElse { "调试报告生成失败: ${it.message ?: it.javaClass.simpleName}" }
        }

        // APM 有新上报时，若正停留在 APM 页则回到主线程刷新
        val apmLogListener: () -> Unit = {
            if (currentTab == apmTabIndex) {
                // The render is posted to the main looper, so it runs on the UI thread whichever
                // thread calls the listener; currentTab is checked when the listener fires.
                mainHandler.post { renderTab(currentTab) }
            }
        }
        // The listener is registered for the dialog's lifetime and removed in the dismiss listener
        // below.
        EventLog.listeners.add(apmLogListener)

        // Button 0 starts active, matching the renderTab(0) call below.
        tabs.forEachIndexed { index, tab ->
            val btn = createTabButton(context, tab.title, index == 0) { renderTab(index) }
            tabViews.add(btn)
            tabRow.addView(btn)
        }

        actionRow.addView(
            createActionButton(context, "重测 Alist") {
                // The tab indices 2, 4 and 5 are the positions of the Alist, image CDN and video
                // CDN entries in buildTabs; reordering buildTabs requires changing them.
                runRetest("重测 Alist", 2, AlistRetestAction)
            },
        )
        actionRow.addView(
            createActionButton(context, "重测图片") {
                runRetest("重测图片", 4, ImageReprobeAction)
            },
        )
        actionRow.addView(
            createActionButton(context, "重测视频") {
                runRetest("重测视频", 5, VideoReprobeAction)
            },
        )
        actionRow.addView(
            createActionButton(context, "清除线路缓存", danger = true) {
                // Clears the line cache and immediately rebuilds the current tab so it shows the
                // emptied state.
                LineSelectCache.clearAll()
                renderTab(currentTab)
            },
        )

        // Fills the content before the dialog is shown, so the first tab is not blank.
        renderTab(0)

        val rootLayout = dialogContent as LinearLayout
        // The cast needs the inflated root to be a LinearLayout. The banner is inserted at the
        // scroll view's index, so it sits just above the scroll area; it is built once and not
        // refreshed by tab switches or retests.
        rootLayout.addView(buildGlobalStatusBanner(context), rootLayout.indexOfChild(scroll))

        // The copy button builds the report when tapped, so the text reflects the stores at that
        // moment; like the close button, it dismisses the dialog.
        val builder = AlertDialog.Builder(context)
            .setTitle("选线调试")
            .setView(dialogContent)
            .setNegativeButton("关闭", null)
            .setPositiveButton("复制") { _, _ ->
                copyToClipboard(context, buildReportText())
                Toast.makeText(appContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }

        val dialog = builder.create().apply {
            // Removing the listener here stops EventLog from holding this dialog's closures after
            // it closes.
            setOnDismissListener { EventLog.listeners.remove(apmLogListener) }
        }
        dialog.show()
    }

    private fun buildGlobalStatusBanner(context: Context): View {
        // All three status flags count a line as available when a last success or an active line
        // is stored; no probe result is consulted.
        val stored = LineSelectCache.load()
        val alistOk = stored.alistLastSuccess != null
        val apiOk = stored.apiLastSuccess != null
        // cdnOk is null when the feature is off, so the CDN chip is left out rather than drawn as
        // failed; otherwise either an active image line or an active video line counts as ok.
        val cdnOk = if (CdnLineFeature.enabled()) {
            val cdn = CdnLineStore.load()
            cdn.imageActive != null || cdn.videoActive != null
        } else null
        val startup = LineSelectStartupTrace.last()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(globalStatusChip(context, "Alist", alistOk))
                    addView(globalStatusChip(context, "API", apiOk))
                    if (cdnOk != null) {
                        addView(globalStatusChip(context, "CDN", cdnOk))
                    }
                },
            )
            startup?.let { run ->
                addView(
                    TextView(context).apply {
                        text = buildString {
                            append("上次启动: ")
                            append(if (run.success) "成功" else "失败")
                            append(" · ").append(LineSelectStartupTrace.pathLabel(run.resultPath))
                            run.resultHost?.let { append(" · ").append(it) }
                        }
                        setTextColor(Color.parseColor("#666666"))
                        textSize = 11f
                        setPadding(0, dp(context, 6), 0, 0)
                    },
                )
            }
            // The pack summary line is added only when it is not blank.
            PackBuildInfo.INSTANCE.summaryLine().takeIf { it.isNotBlank() }?.let { label ->
                addView(
                    TextView(context).apply {
                        text = label
                        setTextColor(Color.parseColor("#666666"))
                        textSize = 11f
                        setPadding(0, dp(context, 2), 0, 0)
                    },
                )
            }
            setPadding(0, dp(context, 4), 0, dp(context, 8))
        }
    }

    private fun globalStatusChip(context: Context, name: String, success: Boolean): TextView {
        // Uses the badge colors with the status icon after the name, so the chip is green with a
        // check or red with a cross; it is never gray because success is not null.
        val style = statusStyle(success, false)
        return TextView(context).apply {
            text = "$name ${style.icon}"
            setTextColor(Color.parseColor(style.badgeFg))
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setPadding(dp(context, 10), dp(context, 6), dp(context, 10), dp(context, 6))
            background = GradientDrawable().apply {
                cornerRadius = dp(context, 12).toFloat()
                setColor(Color.parseColor(style.badgeBg))
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = dp(context, 8) }
        }
    }

    private fun buildApmLogTab(
        context: Context,
        recording: Boolean,
        onToggleRecording: (Boolean) -> Unit,
        onClear: () -> Unit,
    ): View {
        val root = sectionContainer(context)
        // The entries are copied under the list's lock, so the rest of the method iterates a
        // stable list even if new events arrive.
        val entries = synchronized(EventLog.entries) { EventLog.entries.toList() }

        root.addView(sectionTitle(context, "记录控制"))
        root.addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // While recording, the button reads stop and uses the danger style; tapping it
                // passes the opposite of the current state to onToggleRecording.
                addView(
                    createActionButton(
                        context,
                        title = if (recording) "停止记录" else "开始记录",
                        danger = recording,
                    ) {
                        onToggleRecording(!recording)
                    },
                )
                addView(
                    createActionButton(
                        context,
                        title = "清空",
                    ) {
                        onClear()
                    },
                )
            },
        )
        // The status card is green while recording and gray otherwise.
        root.addView(
            infoCard(
                context,
                title = "状态",
                body = if (recording) {
                    "记录中 · 已捕获 ${entries.size} 条（最多 500 条）"
                } else {
                    "未记录 · 打开「开始记录」后监听 ReportManager 与友盟 error 上报"
                },
                success = if (recording) true else null,
            ),
        )

        root.addView(sectionTitle(context, "上报日志"))
        // Three states: recording off with no entries shows the off hint, recording on with no
        // entries shows a waiting hint, and any stored entries are listed even after recording is
        // stopped.
        if (!recording && entries.isEmpty()) {
            root.addView(
                emptyHint(
                    context,
                    "默认关闭记录\n开启后将捕获 enter_app、选线、CDN、api_error 等 APM 事件",
                ),
            )
        } else if (entries.isEmpty()) {
            root.addView(emptyHint(context, "记录已开启，等待 APM 上报…"))
        } else {
            // The newest entries come first, at most 100 of them.
            entries.takeLast(100).asReversed().forEach { entry ->
                val style = statusStyle(success = entry.channel != "umeng", selected = false)
                // Each timestamp shows month, day and time to milliseconds, with a new formatter
                // built for every entry.
                val ts = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(entry.ts))
                root.addView(
                    logCard(
                        context,
                        ts = ts,
                        title = "[${entry.channel}] ${entry.event}",
                        body = buildString {
                            // The summary is skipped when it just repeats the event name already
                            // shown in the title, and the detail is separated from it by a blank
                            // line.
                            if (entry.summary.isNotBlank() && entry.summary != entry.event) {
                                append(entry.summary)
                            }
                            if (entry.detail.isNotBlank()) {
                                if (isNotEmpty()) append("\n\n")
                                append(entry.detail)
                            }
                        },
                        style = style,
                    ),
                )
            }
        }
        return root
    }

}
