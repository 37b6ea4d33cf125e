/*
 * Encrypts and decrypts line-selection cache text with AES in CBC mode with PKCS5 padding, storing
 * ciphertext as single-line Base64, and derives per-flavor file and directory names. The key, the
 * IV and both names come from HashUtils.encrypt32 over the flavor plus a fixed suffix. The same
 * flavor therefore always yields the same key, IV and names, which ties stored data to its flavor.
 */
package com.ralrenia.cache.cdnline;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/**
 * 选线缓存的加密方式（AES-CBC），密文以 Base64 保存。
 */

public final class LineSelectSecureStorage {
    private LineSelectSecureStorage() {}

    public static final LineSelectSecureStorage INSTANCE = new LineSelectSecureStorage();

    public static final String SHARED_SCOPE = "momo_shared";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static SecretKeySpec secretKey(String flavor) {
        // The hash text's UTF-8 bytes are cut to 16, giving an AES-128 key.
        byte[] raw =
                HashUtils.encrypt32(flavor + "_momo_line_cache_key_v1")
                        .getBytes(StandardCharsets.UTF_8);
        byte[] key = Arrays.copyOf(raw, 16);
        return new SecretKeySpec(key, "AES");
    }

    private static IvParameterSpec iv(String flavor) {
        byte[] raw =
                HashUtils.encrypt32(flavor + "_momo_line_cache_iv_v1")
                        .getBytes(StandardCharsets.UTF_8);
        // Cut to 16 bytes, the AES block size that CBC requires for its IV.
        return new IvParameterSpec(Arrays.copyOf(raw, 16));
    }

    public static String encrypt(String plainText, String flavor) {
        try {
            String plainText2 = plainText;
            String flavor2 = flavor;
            String str = plainText2;
            Intrinsics.checkNotNullParameter(str, "plainText");
            Intrinsics.checkNotNullParameter(flavor2, "flavor");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            c.init(
                    1,
                    secretKey(flavor2),
                    iv(flavor2));
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] enc = c.doFinal(bytes);
            // Flag 2 is Base64.NO_WRAP, so the output is one line with no newlines.
            String encodeToString = Base64.encodeToString(enc, 2);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(encrypted, Base64.NO_WRAP)");
            return encodeToString;
        } catch (Throwable e) {
            // Cipher exceptions, checked ones included, are rethrown unchanged, whereas decrypt
            // turns failures into null.
            throw sneakyThrow(e);
        }
    }

    /** 解密失败时返回 null */
    public static String decrypt(String cipherText, String flavor) {
        Object result;
        String cipherText2 = cipherText;
        String flavor2 = flavor;
        Intrinsics.checkNotNullParameter(cipherText2, "cipherText");
        Intrinsics.checkNotNullParameter(flavor2, "flavor");
        // Blank input returns null before any cipher work.
        if (StringUtils.isBlank(cipherText2)) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. The text is trimmed before NO_WRAP Base64 decoding,
            // so surrounding whitespace is tolerated.
            c.init(
                    2,
                    secretKey(flavor2),
                    iv(flavor2));
            byte[] doFinal = c.doFinal(Base64.decode(StringUtils2.trim(cipherText2).toString(), 2));
            Intrinsics.checkNotNullExpressionValue(doFinal, "cipher.doFinal(decoded)");
            result = new String(doFinal, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            // Any failure, such as bad Base64, bad padding from a mismatched flavor or a corrupted
            // payload, becomes a Result.Failure, which the return below maps to null.
            result = ResultKt.createFailure(e);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    /** 按 flavor 隔离的缓存目录名 */
    public static String obfuscatedDirName(String flavor) {
        Intrinsics.checkNotNullParameter(flavor, "flavor");
        String hash = HashUtils.encrypt32(flavor.concat("_momo_line_dir_v2"));
        Intrinsics.checkNotNullExpressionValue(hash, "encrypt32(\"${flavor}_momo_line_dir_v2\")");
        String lowerCase = hash.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // For flavor prod the result is a dot, then prod, an underscore and the first 16 lowercase
        // hash characters, so the directory name starts with a dot.
        return "." + flavor + "_" + StringsKt.take(lowerCase, 16);
    }

    /** 按 flavor 隔离的缓存文件名 */
    public static String obfuscatedFileName(String logicalKey, String flavor) {
        Intrinsics.checkNotNullParameter(logicalKey, "logicalKey");
        Intrinsics.checkNotNullParameter(flavor, "flavor");
        String hash = HashUtils.encrypt32(flavor + "_momo_ls_" + logicalKey + "_v1");
        Intrinsics.checkNotNullExpressionValue(hash, "encrypt32(\"${flavor}_momo_ls_${logicalKey}_v1\")");
        String lowerCase = hash.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Different logical keys give different hashed stems under the same flavor. The result is
        // the flavor, an underscore, the first 20 lowercase hash characters and .dat.
        return flavor + "_" + StringsKt.take(lowerCase, 20) + ".dat";
    }

    /** 不声明受检异常地重新抛出 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
