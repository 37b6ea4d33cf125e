/*
 * Stores a set of text values by logical key as encrypted files, in a directory whose location and
 * name depend on the flavor key. Writes and reads go through cacheFile, which resolves the primary
 * directory and, on its first call in a process, runs a one-time migration that copies older
 * encrypted or plain .json copies into it. Reads also try copies under other packages that share
 * this UID, then a Documents path and an internal fallback path, and rewrite whatever they find to
 * the primary file. The migrated flag is shared state that keeps the migration from running twice
 * or calling itself again.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.os.Environment
import com.ralrenia.cache.base.BaseApplication
import java.io.File
import unnamed.AppConfig

/**
 * 线路优选本地缓存统一入口（加密文件）。
 *
 * 写入：应用私有目录 …/files/{flavorKey}/{混淆目录名}/{混淆文件名}
 * 兼容：读取时回退到旧版目录（同 UID 其它包名 / Documents / filesDir / 明文 .json），并迁移到主目录
 */
object LineSelectLocalStore {

    const val KEY_LINE_SELECT_CACHE = "line_select_cache_v1"
    const val KEY_LINE_SELECT_DEBUG = "line_select_debug_v1"
    const val KEY_CDN_LINE_CONFIG = "cdn_line_config_v1"
    const val KEY_CDN_LINE_DEBUG = "cdn_line_debug_v1"
    const val KEY_INTERNAL_SERVICE_DOMAIN = "internal_service_domain_v1"
    const val KEY_STARTUP_TRACE = "line_select_startup_trace_v1"

    /**
     * Migration, listing, clearAll, tryMigrateAllLegacy and needsLegacyMigration iterate only
     * these keys; a key missing here can still go through readText and writeText but is never
     * migrated, listed or counted.
     */
    private val ALL_KEYS = listOf(
        KEY_LINE_SELECT_CACHE,
        KEY_LINE_SELECT_DEBUG,
        KEY_CDN_LINE_CONFIG,
        KEY_CDN_LINE_DEBUG,
        KEY_INTERNAL_SERVICE_DOMAIN,
        KEY_STARTUP_TRACE,
    )

    private const val TAG = "LineSelectLocalStore"

    /**
     * Every path and every encrypt or decrypt call takes this value, so files written under one
     * flavor key are only found and decrypted while the same value is returned.
     */
    fun flavorKey(): String = AppConfig.flavorKey()

    /**
     * One display row from listCacheFiles; for primary and Documents rows logicalName is the bare
     * key, while sibling and Documents rows get a suffix added through copy.
     */
    data class CacheFileInfo(
        /** 逻辑名 */
        val logicalName: String,
        /** 混淆后的文件名 */
        val obfuscatedName: String,
        val path: String,
        val sizeBytes: Long,
        val exists: Boolean,
        val encrypted: Boolean,
    ) {
        // Read-only alias that always returns logicalName.
        val name: String
            get() = logicalName
    }

    /** 主目录：外部私有 `files/{flavorKey}/{混淆目录名}`，外部目录不可用时退回 filesDir */
    private fun primaryCacheDir(): File {
        // getExternalFilesDir may return null when external storage is unavailable, which is what
        // makes the filesDir branch apply; mkdirs runs on each call and its result is not checked.
        val flavorKey = flavorKey()
        val dirHex = LineSelectSecureStorage.obfuscatedDirName(flavorKey)
        val external = BaseApplication.appContext.getExternalFilesDir(flavorKey)
            ?: BaseApplication.appContext.filesDir
        val dir = File(external, dirHex)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun cacheDir(): File {
        val primary = primaryCacheDir()
        // Migration runs here, so the first cacheFile call in a process also copies legacy data
        // before any path is returned.
        migrateLegacyIfNeeded(primary)
        return primary
    }

    fun cacheFile(logicalKey: String): File =
        File(cacheDir(), obfuscatedFileName(logicalKey))

    fun obfuscatedFileName(logicalKey: String): String =
        LineSelectSecureStorage.obfuscatedFileName(logicalKey, flavorKey())

    /** 旧版公开 Documents 目录（外部存储未挂载时为 null） */
    private fun legacyDocumentsCacheDir(): File? {
        // Returns null unless storage is MEDIA_MOUNTED, and any exception while building the path
        // also yields null, so callers must handle a missing Documents location.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        return runCatching {
            val fk = flavorKey()
            val dirHex = LineSelectSecureStorage.obfuscatedDirName(fk)
            val base = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fk)
            File(base, dirHex)
        }.getOrNull()
    }


    ///旧版本残留的路径
    private fun internalFallbackCacheDir(): File {
        val fk = flavorKey()
        val dirHex = LineSelectSecureStorage.obfuscatedDirName(fk)
        return File(BaseApplication.appContext.filesDir, ".line_select/$fk/$dirHex")
    }

    private fun legacyDocumentsCacheFile(logicalKey: String): File? =
        legacyDocumentsCacheDir()?.let { File(it, obfuscatedFileName(logicalKey)) }

    /**
     * Lists one "{key}.json" per base directory, in this order: primary, internal fallback,
     * Documents, filesDir/.cdn_line, filesDir/.cdn_line/{flavorKey},
     * Documents/{flavorKey}/.cdn_line and Documents/{flavorKey}/{dir name}. Null bases are
     * dropped. When storage is mounted, the Documents entry and the last entry resolve to the same
     * path, and distinctBy keeps only one of them.
     */
    private fun legacyPlainCandidates(logicalKey: String): List<File> {
        val fk = flavorKey()
        val plainName = "$logicalKey.json"
        val documentsBase = runCatching {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                fk,
            )
        }.getOrNull()
        // Unlike legacyDocumentsCacheDir, documentsBase does not check the mount state, so the
        // Documents-based bases can still be listed when storage is unmounted.
        return linkedSetOf(
            primaryCacheDir(),
            internalFallbackCacheDir(),
            legacyDocumentsCacheDir(),
            File(BaseApplication.appContext.filesDir, ".cdn_line"),
            File(BaseApplication.appContext.filesDir, ".cdn_line/$fk"),
            documentsBase?.let { File(it, ".cdn_line") },
            documentsBase?.let { File(it, LineSelectSecureStorage.obfuscatedDirName(fk)) },
        )
            .mapNotNull { it }
            .flatMap { base ->
                listOf(
                    File(base, plainName),
                )
            }
            .distinctBy { it.absolutePath }
    }

    private fun deleteLegacyPlain(logicalKey: String) {
        legacyPlainCandidates(logicalKey).forEach { it.delete() }
    }

    private fun migrateLegacyIfNeeded(primaryDir: File) {
        // Setting migrated before the loop is required because writeText and cacheFile inside the
        // loop call cacheDir, which calls this method again; that call then returns at the first
        // check instead of recursing.
        if (migrated) return
        synchronized(this) {
            if (migrated) return
            migrated = true
            // A key whose primary file is already non-empty is skipped. Otherwise the sources are
            // tried in order: Documents encrypted, then internal fallback encrypted, then plain
            // .json. The first one that yields text is written to the primary file. Encrypted
            // legacy files stay in place; only plain .json copies are removed, inside writeText.
            ALL_KEYS.forEach { key ->
                if (cacheFile(key).exists() && cacheFile(key).length() > 0L) return@forEach

                // 1) 旧公开 Documents 加密文件
                val legacyDoc = legacyDocumentsCacheFile(key)?.takeIf { it.exists() && it.length() > 0L }
                if (legacyDoc != null) {
                    val plain = readEncryptedFile(legacyDoc, key)
                    if (plain != null) {
                        runCatching { writeText(key, plain) }
                        return@forEach
                    }
                }

                // 2) 内部 fallback 加密文件
                val internalEnc = File(internalFallbackCacheDir(), obfuscatedFileName(key))
                    .takeIf { it.exists() && it.length() > 0L }
                if (internalEnc != null) {
                    val plain = readEncryptedFile(internalEnc, key)
                    if (plain != null) {
                        runCatching { writeText(key, plain) }
                        return@forEach
                    }
                }

                // 3) 历史明文 .json（多路径残留）
                val plain = readLegacyPlain(key)
                if (!plain.isNullOrBlank()) {
                    runCatching { writeText(key, plain) }
                }
            }
        }
    }

    /**
     * 枚举所有线路缓存文件（展示用）。
     * 先列主包；再列同 UID 其它包名下的线路缓存；最后列旧 Documents 路径下已存在的文件。
     */
    fun listCacheFiles(): List<CacheFileInfo> {
        val ownDir = cacheDir()
        val rows = mutableListOf<CacheFileInfo>()
        rows += ALL_KEYS.map { key -> cacheFileInfo(key, ownDir, obfuscatedFileName(key)) }
        rows += ALL_KEYS.flatMap { key ->
            siblingPackageCacheFiles(key).map { file ->
                val parentDir = file.parentFile ?: ownDir
                // The package label is the path segment after "/Android/data/". For example,
                // ".../Android/data/com.example.app/files/..." gives "com.example.app". For a
                // filesDir path without that segment, substringAfter returns the whole path and
                // the label is empty.
                cacheFileInfo(key, parentDir, obfuscatedFileName(key)).copy(
                    logicalName = "$key (同签名旧包 ${file.path.substringAfter("/Android/data/").substringBefore('/')})",
                    path = file.absolutePath,
                )
            }
        }
        // Documents rows are added only for files that exist, and the whole block is skipped when
        // that directory resolves to the same path as the primary one.
        legacyDocumentsCacheDir()?.takeIf { it.absolutePath != ownDir.absolutePath }?.let { legacyDir ->
            rows += ALL_KEYS.mapNotNull { key ->
                if (!File(legacyDir, obfuscatedFileName(key)).exists()) return@mapNotNull null
                cacheFileInfo(key, legacyDir, obfuscatedFileName(key)).copy(
                    logicalName = "$key (Documents 旧路径·只读迁移)",
                )
            }
        }
        return rows
    }

    fun readText(logicalKey: String): String? {
        // Candidates are tried in readCandidates order; the first that decrypts wins, so a primary
        // file that fails to decrypt falls through to sibling and legacy copies.
        readCandidates(logicalKey).forEach { file ->
            val plain = readEncryptedFile(file, logicalKey) ?: return@forEach
            // A value found anywhere other than the primary file is copied into it, so later reads
            // hit the primary file first.
            if (file.absolutePath != cacheFile(logicalKey).absolutePath) {
                runCatching { writeText(logicalKey, plain) }
            }
            return plain
        }
        // Plain .json is consulted only after every encrypted candidate fails; it is re-encrypted
        // into the primary file and then all plain candidates are deleted.
        val legacyPlain = readLegacyPlain(logicalKey) ?: return null
        runCatching { writeText(logicalKey, legacyPlain) }
        deleteLegacyPlain(logicalKey)
        return legacyPlain
    }

    fun writeText(logicalKey: String, plainText: String) {
        // Encryption happens outside runCatching, so an exception from encrypt propagates to the
        // caller and nothing is written or deleted.
        val encrypted = LineSelectSecureStorage.encrypt(plainText, flavorKey())
        val file = cacheFile(logicalKey)
        // 写入失败时忽略，仍清理旧明文
        runCatching {
            file.parentFile?.mkdirs()
            file.writeText(encrypted, Charsets.UTF_8)
        }
        deleteLegacyPlain(logicalKey)
    }

    /**
     * Files under other packages that share the UID are not removed here.
     */
    fun delete(logicalKey: String) {
        cacheFile(logicalKey).delete()
        legacyDocumentsCacheFile(logicalKey)?.delete()
        File(internalFallbackCacheDir(), obfuscatedFileName(logicalKey)).delete()
        deleteLegacyPlain(logicalKey)
    }

    @Synchronized
    fun clearAll(): Int {
        // Each related store's clear method is called before any files are deleted.
        LineSelectCache.clearAll()
        LineSelectDebugLog.clearAll()
        LineSelectStartupTrace.clearAll()
        CdnLineDebugLog.clearAll()
        CdnLineStore.clearAll()
        CdnLineProbeRegistry.clearAll()
        InternalServiceDomainStore.clear()
        // The count rises once per file actually deleted. For example, a key with both a primary
        // file and one plain .json left adds 2.
        var count = 0
        ALL_KEYS.forEach { key ->
            if (cacheFile(key).delete()) count++
            legacyDocumentsCacheFile(key)?.takeIf { it.delete() }?.let { count++ }
            File(internalFallbackCacheDir(), obfuscatedFileName(key)).takeIf { it.delete() }?.let { count++ }
            legacyPlainCandidates(key).forEach { if (it.exists() && it.delete()) count++ }
        }
        return count
    }

    /** Documents 旧公开路径（供只读展示） */
    fun legacyPublicCacheDirForDisplay(): File? = legacyDocumentsCacheDir()

    fun hasAnyCachedData(): Boolean {
        // listCacheFiles triggers cacheDir and so the one-time migration before anything is
        // checked; the stored-state checks run only if no listed file has content.
        if (listCacheFiles().any { it.exists && it.sizeBytes > 0L }) return true
        val stored = LineSelectCache.load()
        return stored.alistLastSuccess != null ||
            stored.apiLastSuccess != null ||
            stored.alistProbes.isNotEmpty() ||
            stored.apiProbes.isNotEmpty() ||
            CdnLineStore.load().imageLastSuccess != null ||
            CdnLineStore.load().videoLastSuccess != null
    }

    /**
     * For each key whose primary file is missing or empty, readText does the copy. The result
     * counts the keys that ended up with a value: if two keys lack primary files and only one is
     * readable from any source, it returns 1.
     */
    fun tryMigrateAllLegacy(): Int =
        ALL_KEYS.count { key ->
            cacheFile(key).let { it.exists() && it.length() > 0L }.not() &&
                readText(key) != null
        }

    /**
     * The two any checks are independent, so this is true when some key lacks a primary file and
     * some key, not necessarily the same one, has a non-empty Documents or internal fallback copy.
     */
    fun needsLegacyMigration(): Boolean =
        ALL_KEYS.any { key ->
            val primary = cacheFile(key)
            !(primary.exists() && primary.length() > 0L)
        } &&
            ALL_KEYS.any { key ->
                legacyDocumentsCacheFile(key)?.takeIf { it.exists() && it.length() > 0L } != null ||
                    File(internalFallbackCacheDir(), obfuscatedFileName(key)).takeIf { it.exists() && it.length() > 0L } != null
            }

    /**
     * Sibling files are already filtered to non-empty ones in siblingPackageCacheFiles.
     */
    fun hasCacheFile(logicalKey: String): Boolean =
        cacheFile(logicalKey).let { it.exists() && it.length() > 0L } ||
            siblingPackageCacheFiles(logicalKey).isNotEmpty() ||
            legacyPlainCandidates(logicalKey).any { it.exists() && it.length() > 0L }

    private fun cacheFileInfo(logicalKey: String, dir: File, name: String): CacheFileInfo {
        val file = File(dir, name)
        // encrypted is always true, and a missing file reports size 0.
        return CacheFileInfo(
            logicalName = logicalKey,
            obfuscatedName = name,
            path = file.absolutePath,
            sizeBytes = if (file.exists()) file.length() else 0L,
            exists = file.exists(),
            encrypted = true,
        )
    }

    /**
     * Paths are de-duplicated by absolute path while keeping first-seen order, so the primary file
     * always comes first and is never tried twice.
     */
    private fun readCandidates(logicalKey: String): List<File> {
        val out = mutableListOf<File>()
        val seen = linkedSetOf<String>()

        fun add(file: File) {
            if (seen.add(file.absolutePath)) out.add(file)
        }

        add(cacheFile(logicalKey))
        siblingPackageCacheFiles(logicalKey).forEach(::add)
        legacyDocumentsCacheFile(logicalKey)?.let(::add)
        add(File(internalFallbackCacheDir(), obfuscatedFileName(logicalKey)))
        return out
    }

    /** 同 UID 其它包名下的线路缓存 */
    private fun siblingPackageCacheFiles(logicalKey: String): List<File> {
        val fk = flavorKey()
        val dirHex = LineSelectSecureStorage.obfuscatedDirName(fk)
        val fileName = obfuscatedFileName(logicalKey)
        val selfPkg = BaseApplication.appContext.packageName
        // getPackagesForUid may return null, which orEmpty turns into an empty array; an exception
        // also gives an empty array, and then no sibling files are returned.
        val siblingPackages = runCatching {
            BaseApplication.appContext.packageManager.getPackagesForUid(android.os.Process.myUid()).orEmpty()
        }.getOrDefault(emptyArray())
        val out = mutableListOf<File>()
        siblingPackages.forEach { pkg ->
            if (pkg == selfPkg) return@forEach
            // Each package is wrapped on its own, so a package whose context cannot be created is
            // skipped without stopping the others. Both its external and filesDir locations are
            // checked, and only non-empty files are returned.
            runCatching {
                val ctx = BaseApplication.appContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY)
                val external = ctx.getExternalFilesDir(fk)?.let { File(File(it, dirHex), fileName) }
                if (external != null && external.exists() && external.length() > 0L) out.add(external)
                val filesDirFile = File(File(ctx.filesDir, ".line_select/$fk/$dirHex"), fileName)
                if (filesDirFile.exists() && filesDirFile.length() > 0L) out.add(filesDirFile)
            }
        }
        return out
    }

    /** 读取或解密失败时返回 null */
    private fun readEncryptedFile(file: File, logicalKey: String): String? {
        // A missing or empty file returns null without reading; read and decrypt exceptions are
        // caught by runCatching and mapCatching and also give null.
        if (!file.exists() || file.length() <= 0L) return null
        return runCatching { file.readText(Charsets.UTF_8) }
            .mapCatching { raw -> LineSelectSecureStorage.decrypt(raw, flavorKey()) }
            .getOrNull()
    }

    private fun readLegacyPlain(logicalKey: String): String? {
        for (file in legacyPlainCandidates(logicalKey)) {
            if (!file.exists() || file.length() <= 0L) continue
            // Like readEncryptedFile, a read error skips this file and the next candidate is tried.
            val text = runCatching { file.readText(Charsets.UTF_8) }.getOrNull() ?: continue
            // Files that read as blank are skipped, so the next candidate is tried.
            if (!text.isNullOrBlank()) return text
        }
        return null
    }

    /**
     * Volatile so the unsynchronized first check in migrateLegacyIfNeeded sees a value set by
     * another thread.
     */
    @Volatile
    private var migrated = false
}
