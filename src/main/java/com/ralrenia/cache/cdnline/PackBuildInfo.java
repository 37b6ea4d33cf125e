/*
 * Reports build metadata compiled in as constants and formats it as display text for debug and
 * settings screens. The has* checks gate each piece on positive epoch seconds or a positive
 * sequence number, and formatEpoch turns seconds into local time text. sourceLine and buildLine
 * are the pieces that detailBlock, summaryLine and settingsBuildLine combine.
 */
package com.ralrenia.cache.cdnline;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/** 安装包内嵌构建元信息 */

public final class PackBuildInfo {
    public static final PackBuildInfo INSTANCE = new PackBuildInfo();

    private PackBuildInfo() {}

    /**
     * A shared formatter that uses the device's default locale and time zone.
     */
    private static final SimpleDateFormat timeFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public long sourceEpochSec() {
        return 1792649846;
    }

    public long buildEpochSec() {
        return 1792737481;
    }

    public boolean hasSourceMeta() {
        return sourceEpochSec() > 0;
    }

    public boolean hasBuildMeta() {
        return buildEpochSec() > 0;
    }

    public boolean hasAnyMeta() {
        return hasSourceMeta() || hasBuildMeta();
    }

    /**
     * True only when both a positive build sequence and a build time exist.
     */
    public boolean hasScheduledPackMeta() {
        return buildSeq() > 0 && hasBuildMeta();
    }

    public String formatSourceTime() {
        return formatEpoch(sourceEpochSec());
    }

    public String formatBuildTime() {
        return formatEpoch(buildEpochSec());
    }

    public String formatEpoch(long epochSec) {
        // Zero or negative means the value is absent, which gives an empty string instead of a
        // formatted time.
        if (epochSec <= 0) return "";
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        return timeFmt.format(new Date(epochSec * 1000L));
    }

    public String gitCommit() {
        return "482734f2d";
    }

    public String gitBranch() {
        return "feature/feature_pick_image_and_video_cdn";
    }

    public String buildSource() {
        return "scheduled";
    }

    public int buildSeq() {
        return 4872;
    }

    public String sourceLine() {
        // With no source time, this is the label plus a fallback mark. Otherwise it is the label,
        // the time, then a separator and the commit, then " @ " and the branch, each added only
        // when non-blank.
        StringBuilder builder = new StringBuilder();
        if (!hasSourceMeta()) {
            builder.append("\u6e90\u7801: \u2014");
        } else {
            builder.append("\u6e90\u7801: ");
            builder.append(formatSourceTime());
            if (!StringUtils.isBlank(gitCommit())) {
                builder.append(" \u00b7 ");
                builder.append(gitCommit());
            }
            if (!StringUtils.isBlank(gitBranch())) {
                builder.append(" @ ");
                builder.append(gitBranch());
            }
        }
        return builder.toString();
    }

    public String buildLine() {
        StringBuilder builder = new StringBuilder();
        if (!hasBuildMeta()) {
            // The build label and time, then " · #" with the sequence number when positive, then a
            // separator and the build source when non-blank.
            builder.append("\u6784\u5efa: \u2014");
        } else {
            builder.append("\u6784\u5efa: ");
            builder.append(formatBuildTime());
            if (buildSeq() > 0) {
                builder.append(" \u00b7 #");
                builder.append(buildSeq());
            }
            String source = buildSource();
            if (!StringUtils.isBlank(source)) {
                builder.append(" \u00b7 ");
                builder.append(source);
            }
        }
        return builder.toString();
    }

    public String detailBlock() {
        StringBuilder builder = new StringBuilder();
        // With no metadata, a fixed note replaces both lines; otherwise the result is the source
        // line, a newline and the build line, trimmed.
        if (!hasAnyMeta()) {
            builder.append("(\u65e0\u6253\u5305\u5143\u4fe1\u606f / \u6781\u65e7\u6784\u5efa\u811a\u672c)");
        } else {
            builder.append(sourceLine());
            builder.append('\n');
            builder.append(buildLine());
        }
        return StringUtils2.trim(builder.toString()).toString();
    }

    public String summaryLine() {
        if (!hasAnyMeta()) {
            return "";
        }
        // The same two lines joined by a newline with limit -1, meaning no truncation, so the
        // "..." marker is never used. Unlike detailBlock, the result is not trimmed, and it is
        // empty when there is no metadata.
        return CollectionsKt.joinToString(CollectionsKt.listOf(sourceLine(), buildLine()), "\n", "", "", -1, "...", null);
    }

    public String settingsBuildLine() {
        StringBuilder builder = new StringBuilder();
        // Build time wins over source time. The commit is added only on the source-time branch,
        // and the branch name never appears here.
        if (hasBuildMeta()) {
            builder.append("\u6784\u5efa ");
            builder.append(formatBuildTime());
        } else if (hasSourceMeta()) {
            builder.append("\u6e90\u7801 ");
            builder.append(formatSourceTime());
            String commit = gitCommit();
            if (!StringUtils.isBlank(commit)) {
                builder.append(" \u00b7 ");
                builder.append(commit);
            }
        }
        if (buildSeq() > 0) {
            // A separator is added only when a time part came first, so a sequence on its own
            // starts the line with no leading separator.
            if (builder.length() > 0) {
                builder.append(" \u00b7 ");
            }
            builder.append("\u7b2c ");
            builder.append(buildSeq());
            builder.append(" \u6b21\u6253\u5305");
        }
        return StringUtils2.trim(builder.toString()).toString();
    }

    public String settingsSubtitle(String versionName) {
        // The result is v plus versionName, then a newline and the settings build line when that
        // line is non-blank.
        StringBuilder builder = new StringBuilder("v");
        builder.append(versionName);
        String buildLine = settingsBuildLine();
        if (!StringUtils.isBlank(buildLine)) {
            builder.append('\n');
            builder.append(buildLine);
        }
        return StringUtils2.trim(builder.toString()).toString();
    }

}
