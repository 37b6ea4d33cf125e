/*
 * Shows a full-screen update prompt with HTML release notes in a WebView and a confirm button that
 * drives an Aria APK download. initDownload runs once the views are bound. It looks up any earlier
 * download for the version URL, checks its stored MD5 against the file on disk, and picks the
 * button label and the saved task id. onClick then starts a new download, resumes the saved one,
 * or installs a finished file, depending on mTaskId and the task state. The annotated callbacks,
 * subscribed from the register call in initDownload until unRegister in onDestroy, keep the
 * progress bar and button label in step with the download.
 */
package com.ralrenia.cache.dialog

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.inf.IEntity
import com.arialyy.aria.core.task.DownloadTask
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.base.BaseApplication
import com.ralrenia.cache.bean.AppVersion
import com.ralrenia.cache.dialog.base.BaseDialogFragment

import f4bzgksh10.onci.q6l5agx.R

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

import unnamed.AccountQrDialog
import unnamed.AdNavigator
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.StringUtils
import unnamed.ToastUtil

class UpdateDialog(
    var mContext: Context, var mVersion: AppVersion
) : BaseDialogFragment(), View.OnClickListener {
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var tvConfirm: TextView? = null
    private var icClose: ImageView? = null
    private var tvCancel: TextView? = null

    /**
     * -1 means this dialog holds no Aria task yet; initDownload sets a real id only when a stored
     * download's file matches its MD5, and onClick creates a new download while the value is still
     * -1.
     */
    private var mTaskId: Long = -1

    /**
     * The window takes the full screen width and height, and CENTER is ORed into its existing
     * gravity; any exception is printed and the default attributes stay.
     */
    override fun setWindowAttributes(window: Window) {
        try {
            val layoutParams = window.attributes
            layoutParams.width = ScreenUtils.getScreenWidth()
            layoutParams.height = ScreenUtils.getScreenHeight()
            layoutParams.gravity = layoutParams.gravity or Gravity.CENTER
            window.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.update_dialog
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_version_update
    }

    /**
     * The views must be bound before initDownload, because it dereferences tvConfirm, progressBar,
     * icClose and tvCancel with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webView = findViewById<View>(R.id.sys_note_content_t) as WebView
        progressBar = findViewById<View>(R.id.pb) as ProgressBar
        tvConfirm = findViewById<View>(R.id.tv_confirm) as TextView
        icClose = findViewById<View>(R.id.ic_delete) as ImageView
        tvCancel = findViewById<View>(R.id.tv_cancel) as TextView

        icClose?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
        webView?.loadDataWithBaseURL(null, mVersion.content, "text/html", "utf-8", null)
        // Returning true keeps the WebView from navigating, so a link in the notes opens in the
        // external browser; a non-forced update (force != 1) also closes the dialog.
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AdNavigator.openUrlInBrowser(context, url)
                if (mVersion.force != 1) {
                    dismiss()
                }
                return true
            }
        }
        initDownload()
    }

    private fun initDownload() {
        // Null when Aria has no stored download for this URL; an entity without a file path is
        // treated the same way below.
        val dEntity: DownloadEntity? = Aria.download(this).getFirstDownloadEntity(mVersion.url)
        val file = if (dEntity != null && !TextUtils.isEmpty(dEntity.filePath)) {
            File(dEntity.filePath)
        } else {
            null
        }
        // Three outcomes: there is no file on disk, the entity has no stored MD5, or both exist
        // and are compared; only the last can reuse the earlier task.
        if (file != null && file.exists()) {
            if (dEntity?.md5Code != null && dEntity.md5Code != null) {
                var needChange = false
                val expectedMd5 = dEntity.md5Code

                // MD5 of the file already on disk, or null if it cannot be read
                val actualMd5 = file.run {
                    // The file is read in 1024-byte chunks, and each digest byte becomes two
                    // lowercase hex digits, so an MD5 gives a 32-character string.
                    if (!isFile) return@run null
                    try {
                        val md: MessageDigest = MessageDigest.getInstance("MD5")
                        val buf = ByteArray(1024)
                        val inputStream = FileInputStream(file)
                        var count: Int
                        while (inputStream.read(buf, 0, buf.size).also { count = it } != -1) {
                            md.update(buf, 0, count)
                        }
                        inputStream.close()

                        val digest = md.digest() ?: return@run null
                        val strBuilder = StringBuilder()
                        if (digest.isNotEmpty()) {
                            for (i in digest.indices) {
                                // Masking with 0xFF turns a signed byte such as -1 into 255,
                                // giving "ff" instead of a sign-extended value; a byte like 0x0A
                                // gives "a", which the zero above pads to "0a".
                                val hex = Integer.toHexString(digest[i].toInt() and 0xFF)
                                if (hex.length < 2) {
                                    strBuilder.append(0)
                                }
                                strBuilder.append(hex)
                            }
                        } else {
                            return@run null
                        }
                        strBuilder.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // When the hashes differ, mTaskId stays -1, so the next confirm click starts a
                // fresh download.
                if (!StringUtils.equals(expectedMd5, actualMd5)) {
                    needChange = true
                }

                if (needChange) {
                    tvConfirm!!.text = "立即更新"
                } else {
                    // The earlier download is still valid: continue from its state
                    val state = dEntity.state
                    // Saving the id sends the next confirm click to the resume-or-install branch
                    // of onClick.
                    mTaskId = dEntity.id
                    // A stopped or failed task shows its saved percent with the continue label; a
                    // running one disables the button so it cannot start a second action.
                    if (state != IEntity.STATE_RUNNING) {
                        progressBar!!.progress = dEntity.percent
                        tvConfirm!!.text = "继续更新"
                    } else {
                        tvConfirm!!.isEnabled = false
                        tvConfirm!!.text =
                            getString(
                                R.string.update_downloading, dEntity.percent.toString() + "%"
                            )
                    }
                    // A complete task is also not running, so this overrides the continue label
                    // set just above.
                    if (state == IEntity.STATE_COMPLETE) {
                        progressBar!!.progress = dEntity.percent
                        tvConfirm!!.text = "立即安装"
                    }
                }
            } else {
                tvConfirm!!.text = "立即更新"
            }
        } else {
            tvConfirm!!.text = "立即更新"
        }
        // A forced update (force == 1) hides both close controls and clears isCancelable, leaving
        // install as the only way forward.
        if (mVersion.force == 1) {
            icClose!!.visibility = View.GONE
            tvCancel!!.visibility = View.GONE
            isCancelable = false
        } else {
            icClose!!.visibility = View.VISIBLE
            tvCancel!!.visibility = View.VISIBLE
        }
        // Subscribes this dialog's @Download callbacks; onDestroy ends the subscription.
        Aria.download(this).register()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // The account dialog is shown on every confirm click, before any download
                // handling.
                showAccountDialog()
                val receiver: DownloadReceiver = Aria.download(this)
                if (mTaskId == -1L) {
                    // With version_name 2.1.0, the file is saved in the app's external Movies
                    // directory as the app name followed by 2.1.0.apk.
                    mTaskId = receiver.load(mVersion.url)
                        .setFilePath(
                            BaseApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absolutePath + "/" + super.mContext.getString(
                                f4bzgksh10.onci.q6l5agx.R.string.app_name
                            ) + mVersion.version_name + ".apk"
                        ).ignoreFilePathOccupy().ignoreCheckPermissions()
                        .create()

                    tvConfirm!!.text =
                        getString(
                            R.string.update_downloading,
                            0.toString() + "%"
                        )
                    tvConfirm!!.isEnabled = false
                } else {
                    // If Aria no longer knows the saved task, the click does nothing.
                    if (!receiver.load(mTaskId).taskExists()) {
                        return
                    }

                    // A finished task goes straight to the installer; otherwise it resumes, and
                    // the button stays disabled until the stop or fail callback enables it again.
                    if (Aria.download(this@UpdateDialog).load(mTaskId).entity.isComplete) {
                        AppUtils.installApp(
                            File(Aria.download(this@UpdateDialog).load(mTaskId).entity.filePath)
                        )
                    } else {
                        Aria.download(this@UpdateDialog).load(mTaskId).resume()
                        tvConfirm?.text =
                            getString(
                                R.string.update_downloading,
                                Aria.download(this@UpdateDialog).load(mTaskId).entity.percent.toString() + "%"
                            )
                        tvConfirm?.isEnabled = false
                    }
                }
            }
            R.id.ic_delete -> {
                // Closing leaves a running download going and only shows the background_update
                // message.
                if (Aria.download(this@UpdateDialog).load(mTaskId).taskState == IEntity.STATE_RUNNING) {
                    ToastUtil.show(
                        super.mContext, PlayerApplication.appContext.getString(R.string.background_update)
                    )
                }
                dismiss()
            }
            R.id.tv_cancel -> {
                // Unlike the close icon, cancel stops a running download before it dismisses the
                // dialog.
                if (Aria.download(this@UpdateDialog).load(mTaskId).taskState == IEntity.STATE_RUNNING) {
                    Aria.download(this@UpdateDialog).load(mTaskId).stop()
                }
                dismiss()
            }
        }
    }

    @Download.onTaskPre
    fun onTaskPre(task: DownloadTask?) {
    }

    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask?) {
        // Stop and fail both enable the button again with the continue label, so the next click
        // resumes the task through mTaskId.
        tvConfirm!!.text = "继续更新"
        tvConfirm!!.isEnabled = true
    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        progressBar!!.progress = 0
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?) {
        ToastUtil.show(context, "下载失败")
        tvConfirm!!.text = "继续更新"
        tvConfirm!!.isEnabled = true
    }

    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask) {
        // While the reported size is 0, the bar is held at 0 and the label is left as it is.
        if (task.fileSize == 0L) {
            progressBar!!.progress = 0
        } else {
            progressBar!!.progress = task.percent
            val str = task.percent.toString() + "%"
            tvConfirm!!.text = PlayerApplication.appContext.getString(
                R.string.update_downloading, str
            )

        }
    }

    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask) {
        ToastUtil.show(context, "下载完成")
        tvConfirm!!.text = "立即安装"
        progressBar!!.progress = 100
        tvConfirm!!.isEnabled = true
        // The install starts at once. The install label also lets a later click reach onClick's
        // complete branch and install again.
        AppUtils.installApp(File(task.downloadEntity.filePath))
    }

    private fun showAccountDialog() {
        AccountQrDialog().show(parentFragmentManager, "accountDialog")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the callback subscription made by register in initDownload.
        Aria.download(this).unRegister()
    }
}
