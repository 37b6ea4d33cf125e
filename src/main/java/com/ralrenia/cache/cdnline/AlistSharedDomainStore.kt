/*
 * Keeps an encrypted JSON record of alist domains, config version and update time that several
 * apps can read. The data is held in a per-productKey file under public Documents and a copy in
 * this app's own files directory. loadMerged reads every file it can find and unions their
 * domains: each product folder under the public root, this app's private copy, and the private
 * copies of packages sharing this UID. mergeAndSave builds on that merged view, puts the new
 * domains first and writes the result only to this app's public product file and private file.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.os.Environment
import android.os.Process

import com.google.gson.Gson
import com.ralrenia.cache.base.BaseApplication

import java.io.File

import unnamed.LogConfig
import unnamed.AppConfig

/** 跨包共享 alist 域名，路径含 productkey */
object AlistSharedDomainStore {

    private const val TAG = "AlistSharedDomainStore"
    private const val SHARED_DIR = ".momo_line_shared"
    private const val LOGICAL_KEY = "alist_shared_domains_v1"
    private val gson = Gson()

    /**
     * Every field has a default, so Kotlin gives this class a no-arg constructor, and fields
     * missing from the JSON keep these defaults.
     */
    data class Stored(
        val domains: List<String> = emptyList(),
        val configVersion: String = "",
        val updatedAt: Long = 0,
    )

    /**
     * A blank product key falls back to "unknown", so the public path always has a folder name.
     */
    private fun productKey(): String = AppConfig.productKey().trim().lowercase().ifBlank { "unknown" }

    private fun publicRootDir(): File? {
        // Returns null when external storage is not mounted or on any error; callers then rely on
        // the private copy alone.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        return try {
            val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            File(docs, SHARED_DIR).apply { if (!exists()) mkdirs() }
        } catch (e: Throwable) {
            null
        }
    }

    private fun privateSharedDir(context: Context): File {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // filesDir is used instead.
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, SHARED_DIR).apply { if (!exists()) mkdirs() }
    }

    private fun fileName(): String = LineSelectSecureStorage.obfuscatedFileName(LOGICAL_KEY, "momo_shared")

    private fun publicProductFile(pk: String = productKey()): File? {
        val root = publicRootDir() ?: return null
        val productDir = File(root, pk).apply { if (!exists()) mkdirs() }
        return File(productDir, fileName())
    }

    private fun privateSharedFile(context: Context): File {
        return File(privateSharedDir(context), fileName())
    }

    private fun readFile(file: File): Stored? {
        // A missing or zero-length file counts as no data, not as a read failure.
        if (!file.exists() || file.length() == 0L) return null
        return try {
            val json = LineSelectSecureStorage.decrypt(file.readText(), "momo_shared") ?: return null
            // A failed decrypt skips the file, while JSON that parses to null gives an empty
            // Stored.
            gson.fromJson(json, Stored::class.java) ?: Stored()
        } catch (e: Throwable) {
            LogConfig.log(TAG, "read failed ${file.absolutePath}: ${e.message}")
            null
        }
    }

    private fun allSharedFiles(): List<Pair<String, File>> {
        val fname = fileName()
        val myPkg = BaseApplication.appContext.packageName
        val out = mutableListOf<Pair<String, File>>()

        try {
            publicRootDir()?.listFiles()?.filter { it.isDirectory }?.forEach { dir ->
                val file = File(dir, fname)
                if (file.exists() && file.length() > 0) {
                    // The pair's label here is the product folder name, not a package name.
                    out += dir.name to file
                }
            }
        } catch (e: Throwable) {
            LogConfig.log(TAG, "run failed: ${e.message}")
        }

        val myFile = privateSharedFile(BaseApplication.appContext)
        // This app's own file is added even if it does not exist yet; readFile later treats it as
        // empty.
        out += myPkg to myFile

        val sharedUids = try {
            BaseApplication.appContext.packageManager.getPackagesForUid(Process.myUid())
        } catch (e: Throwable) {
            null
        }
        sharedUids?.forEach { pkg ->
            if (pkg == myPkg) return@forEach
            try {
                // Each package sharing the UID is tried on its own, and a failure for one package
                // is silently skipped.
                val ctx = BaseApplication.appContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY)
                val f = File(privateSharedDir(ctx), fname)
                if (f.exists() && f.length() > 0) {
                    out += pkg to f
                }
            } catch (e: Throwable) {
            }
        }

        // Removes entries that point at the same path and keeps the first one.
        return out.distinctBy { it.second.absolutePath }
    }

    fun loadMerged(): Stored {
        // A linked set keeps domains in first-seen order across files and drops repeats.
        val merged = linkedSetOf<String>()
        var maxVer = ""
        var maxTime = 0L
        allSharedFiles().forEach { (_, file) ->
            val stored = readFile(file) ?: return@forEach
            stored.domains.map { it.trim().lowercase() }.filter { it.isNotBlank() }.forEach { merged.add(it) }
            // Only files with a non-blank version compete, and the latest updatedAt wins. A(ver
            // "3", t=100) and B(ver "", t=200) give "3" with time 100, and because of >= a later
            // file wins a tie.
            if (stored.updatedAt >= maxTime && stored.configVersion.isNotBlank()) {
                maxTime = stored.updatedAt
                maxVer = stored.configVersion
            }
        }
        return Stored(merged.toList(), maxVer, maxTime)
    }

    fun mergeAndSave(newDomains: List<String>, configVersion: String) {
        val normalized = newDomains.map { it.trim().lowercase() }.filter { it.isNotBlank() }
        // With no usable domains and no version there is nothing to record, so nothing is read or
        // written.
        if (normalized.isEmpty() && configVersion.isBlank()) return
        val existing = loadMerged()
        // New domains come first and distinct keeps the first copy: new [b] plus existing [a, b]
        // gives [b, a].
        val merged = (normalized + existing.domains).distinct()
        val ver = configVersion.ifBlank { existing.configVersion }
        val stored = Stored(merged, ver, System.currentTimeMillis())
        writeOwn(stored)
    }

    private fun writeOwn(stored: Stored) {
        val plain = gson.toJson(stored)
        val cipher = LineSelectSecureStorage.encrypt(plain, "momo_shared")
        // A failed public write does not stop the private write, and both files get the same
        // ciphertext.
        var publicOk = false
        try {
            val f = publicProductFile() ?: error("public Documents unavailable")
            f.parentFile?.mkdirs()
            f.writeText(cipher)
            publicOk = true
        } catch (e: Throwable) {
            LogConfig.log(TAG, "public write failed, use private fallback: ${e.message}")
        }
        try {
            val f = privateSharedFile(BaseApplication.appContext)
            f.parentFile?.mkdirs()
            f.writeText(cipher)
        } catch (e: Throwable) {
            LogConfig.log(TAG, "private write failed: ${e.message}")
        }
        if (publicOk) {
            LogConfig.log(TAG, "shared product=${productKey()} path=${publicProductFile()?.absolutePath}")
        }
    }

    /** 不暴露包名目录；优先公共目录聚合，fallback 为私域 */
    fun displayPath(): String {
        // Shows the public product file when Documents is available, otherwise the private file.
        return publicProductFile()?.absolutePath ?: privateSharedFile(BaseApplication.appContext).absolutePath
    }
}
