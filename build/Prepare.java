// Build step run by Maven (pom.xml): does under Maven what the Android Gradle plugin does for this
// app. "prepare" (generate-sources): jetifies the AARs, puts their classes on the class path, runs
// aapt for R and the resources apk that Robolectric loads, and stages the sources that the build
// compiles (src/main/java and stubs/, less build/excluded.txt). "routes" (process-classes): runs
// arouter-compiler over the compiled @Route and @Interceptor classes and registers the tables in
// LogisticsCenter.loadRouterMap(), as ARouter's Gradle plugin does.

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Both modes read and write only under the two static paths, base and target; main must set them
 * before any other method runs. The file names each step leaves under target (jetified, extracted,
 * aar-res, generated-sources) are what the later steps and the next build read back.
 */
public class Prepare {
    /**
     * The package aapt writes the app's R into. It is left out of --extra-packages so that R is
     * not written twice. R.java is looked up under its dotted path turned into folders, and the
     * same value goes into test_config as android_custom_package.
     */
    static final String APP_PACKAGE = "f4bzgksh10.onci.q6l5agx";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * base is the project root from args[1], made absolute; target is base/target. Every path
     * below resolves against one of these.
     */
    static Path base, target;

    /**
     * args[0] picks the mode: "prepare" runs prepare(), and any other value runs routes() with
     * args[2] as the class path. Too few arguments throw ArrayIndexOutOfBoundsException before
     * anything is written.
     */
    public static void main(String[] args) throws Exception {
        base = Path.of(args[1]).toAbsolutePath();
        target = base.resolve("target");
        if (args[0].equals("prepare")) {
            prepare();
        } else {
            routes(args[2]);
        }
    }

    // ---------------------------------------------------------------- prepare

    static void prepare() throws Exception {
        // Jetified copies keep the input's file name, and later steps find them by that name
        // alone, so two inputs with the same file name would share one output.
        Path jetified = target.resolve("jetified");
        Files.createDirectories(jetified);
        List<Path> main = list(target.resolve("aars"), ".aar");
        // A test AAR whose file name is already among the main AARs is dropped. For example, if
        // both aars/ and test-aars/ hold foo-1.0.aar, only the main copy is used, and its classes
        // go to target/classes only.
        Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> test = new ArrayList<>();
        for (Path p : list(target.resolve("test-aars"), ".aar")) {
            if (!mainNames.contains(p.getFileName().toString())) test.add(p);
        }
        // Only arouter-compiler jars are jetified. routes() later takes these from jetified/ and
        // the other processor jars from where they are.
        List<Path> tools = list(target.resolve("build-tools/processor"), ".jar").stream()
                .filter(p -> p.getFileName().toString().startsWith("arouter-compiler")).collect(Collectors.toList());
        List<Path> all = new ArrayList<>(main);
        all.addAll(test);
        all.addAll(tools);
        jetify(all, jetified);

        Path resDirs = target.resolve("aar-res");
        List<String> packages = new ArrayList<>();
        List<Path> res = new ArrayList<>();
        // The jetified copy is unpacked, not the original. An AAR's res/ folder joins the aapt run
        // only when extractRes finds a package for it.
        for (Path aar : main) {
            Path j = jetified.resolve(aar.getFileName());
            extractClasses(j, target.resolve("classes"));
            Path out = resDirs.resolve(stem(aar));
            String pkg = extractRes(j, out);
            if (pkg != null) {
                packages.add(pkg);
                res.add(out.resolve("res"));
            }
        }
        // Test-only AARs give classes only; their resources never reach aapt.
        for (Path aar : test) extractClasses(jetified.resolve(aar.getFileName()), target.resolve("test-classes"));

        // stageSources has to run before aapt. It wipes the staged tree, and aapt then copies the
        // app's R.java into that tree.
        stageSources();
        aapt(res, packages);
        testConfig();
    }

    static void jetify(List<Path> inputs, Path outDir) throws Exception {
        // An input is redone when its output is missing or older than the input. The LinkedHashSet
        // keeps the input order, and with nothing to do no processor is built.
        Set<FileMapping> todo = new LinkedHashSet<>();
        for (Path in : inputs) {
            Path out = outDir.resolve(in.getFileName());
            if (!Files.exists(out) || Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) < 0) {
                todo.add(new FileMapping(in.toFile(), out.toFile()));
            }
        }
        if (todo.isEmpty()) return;
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        processor.transform2(todo, true, false);
    }

    /** Unzips an AAR's classes.jar and libs/*.jar into a classes folder, once per AAR. */
    static void extractClasses(Path aar, Path into) throws IOException {
        // The marker name joins the AAR's file name and the folder's name, for example
        // foo.aar.classes, so one AAR unpacked into two folders keeps two markers. The AAR is
        // skipped while its marker is at least as new as the AAR.
        Path marker = target.resolve("extracted").resolve(aar.getFileName() + "." + into.getFileName());
        if (Files.exists(marker) && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) >= 0) return;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Only a root classes.jar and jars under libs/ are read. Each nested jar is
                // streamed through a ZipInputStream, without being written to disk first.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // META-INF entries are left out, so the manifests of many jars do not
                            // pile up in the shared classes folder.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path out = into.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // REPLACE_EXISTING lets a changed AAR overwrite its old classes. When
                            // two jars hold the same path, the one read last wins.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        // The marker is written only after every entry is copied. If the extraction throws, the
        // AAR is unpacked again on the next build.
        Files.createDirectories(marker.getParent());
        Files.writeString(marker, "");
    }

    /**
     * Unzips an AAR's res/ where aapt 1 can read it, and returns the AAR's package (null when it
     * has no resources).
     */
    static String extractRes(Path aar, Path out) throws IOException {
        String pkg = null;
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> files = new LinkedHashMap<>();
        // The folder is wiped first, so resources dropped from a newer AAR do not linger. A stale
        // res/ would also pass the check that decides whether null is returned.
        deleteTree(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    // The first package="..." in the manifest text is taken. Without a match, pkg
                    // stays null and prepare() leaves this AAR out of aapt.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/") && !e.isDirectory() && !newerThanAapt(n)) {
                    Path p = out.resolve(n);
                    Files.createDirectories(p.getParent());
                    // XML is held in memory for the rewrites below; every other file is copied
                    // byte for byte.
                    if (n.endsWith(".xml")) {
                        files.put(p, read(zip, e));
                    } else {
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, p);
                        }
                    }
                }
            }
        }
        // Returns null when nothing was extracted: no XML held, and no res/ folder made by a
        // binary copy.
        if (files.isEmpty() && !Files.exists(out.resolve("res"))) return null;
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Map.Entry<Path, String> f : files.entrySet()) {
            // This first pass collects every <macro> definition from all files and strips it,
            // before any file is rewritten. That way a @macro/ reference resolves even when its
            // definition sits in a file read later. If a name is defined twice, the last
            // definition read wins.
            Matcher m = macro.matcher(f.getValue());
            while (m.find()) macros.put(m.group(1), m.group(2));
            f.setValue(m.replaceAll(""));
        }
        for (Map.Entry<Path, String> f : files.entrySet()) {
            String x = f.getValue();
            for (Map.Entry<String, String> m : macros.entrySet()) x = x.replace("@macro/" + m.getKey(), m.getValue());
            // The rewrites below apply to every values folder, such as values, values-night or
            // values-v21.
            if (f.getKey().getParent().getFileName().toString().startsWith("values")) {
                // An android: attr declaration loses its format, and <id name="x"/> becomes <item
                // type="id" name="x"/>.
                x = x.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A percent dimen becomes a float dimen item. For example, <dimen
                // name="a">50%</dimen> becomes <item name="a" format="float"
                // type="dimen">0.50</item>, and -12.5% becomes -0.125.
                x = Pattern.compile("<dimen name=\"([^\"]+)\">(-?[0-9.]+)%</dimen>").matcher(x).replaceAll(r -> "<item name=\"" + r.group(1)
                        + "\" format=\"float\" type=\"dimen\">" + new java.math.BigDecimal(r.group(2)).movePointLeft(2).toPlainString() + "</item>");
                if (x.contains("<attr name=\"android:lStar\"/>")) {
                    x = x.replace("<attr name=\"android:lStar\"/>", "");
                }
            } else {
                // In layouts, drawables and other non-values XML, "@id/x becomes "@+id/x, so aapt
                // creates any id not declared elsewhere. Only a reference right after a quote is
                // rewritten.
                x = x.replace("\"@id/", "\"@+id/");
            }
            // This runs on every XML file, so attributes and items naming android:lStar now name
            // the library's own lStar. aapt() then adds an android_lStar index beside it in R.
            x = x.replace("android:lStar", "lStar");
            Files.writeString(f.getKey(), x);
        }
        return pkg;
    }

    /** aapt 1 reads no resource folder qualified for API 31 and later. */
    static boolean newerThanAapt(String entry) {
        // The regex reads only the first folder under res/, and the last -v followed by digits and
        // a slash. For example, res/values-v31/x.xml gives 31, which is true;
        // res/drawable-night-v29/a.png is false; res/values/x.xml has no match and is false.
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(entry);
        return m.find() && Integer.parseInt(m.group(1)) >= 31;
    }

    static void stageSources() throws IOException {
        Path staged = target.resolve("generated-sources/app");
        // The staged tree is rebuilt each run, so a source that was deleted or newly excluded does
        // not linger.
        deleteTree(staged);
        Set<String> excluded = new HashSet<>();
        List<String> excludedDirs = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("build/excluded.txt"))) {
            // Text after # is dropped and blank lines are skipped. An entry ending in / is a
            // folder prefix; any other entry is an exact path relative to src/main/java, written
            // with forward slashes.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            if (line.endsWith("/")) excludedDirs.add(line); else excluded.add(line);
        }
        copySources(base.resolve("src/main/java"), staged, excluded, excludedDirs);
        // Stubs go into the same tree after the sources. Only their server/ folder is left out,
        // and excluded.txt does not apply to them. The copy does not replace files, so a stub at
        // the same path as a staged source throws FileAlreadyExistsException.
        copySources(base.resolve("stubs"), staged, Set.of(), List.of("server/"));
    }

    static void copySources(Path from, Path to, Set<String> excluded, List<String> excludedDirs) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The path is turned to forward slashes so it matches excluded.txt entries on any
                // OS.
                String rel = from.relativize(p).toString().replace(File.separatorChar, '/');
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || excluded.contains(rel)) continue;
                // The folder test is a plain prefix check, so foo/ excludes foo/a/B.java at any
                // depth.
                if (excludedDirs.stream().anyMatch(rel::startsWith)) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(p, out);
            }
        }
    }

    /**
     * R for the app (staged with its sources) and for each AAR's package (compiled here into
     * target/classes, once per change), and the resources apk.
     */
    static void aapt(List<Path> res, List<String> packages) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        // R files from packages that are no longer present are removed before aapt writes the new
        // ones.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets the later -S
        // folders add resources, not only override them. The app's own res/ comes first among the
        // -S folders, and aapt's usage text gives the first match, left to right, precedence.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rDir.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        for (Path r : res) cmd.addAll(List.of("-S", r.toString()));
        List<String> extra = packages.stream().distinct().filter(p -> !p.equals(APP_PACKAGE)).collect(Collectors.toList());
        // aapt writes one more R.java, with the same ids, for each package listed, so library code
        // reading its own R sees the merged ids. Duplicate packages and the app's own package are
        // removed first.
        cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        run(cmd);
        // The dropped android:lStar (see above) reads the local lStar that stands beside it.
        try (Stream<Path> walk = Files.walk(rDir)) {
            // Path.endsWith matches whole names, so only files named R.java are changed. For
            // example, "public static final int ColorStateListItem_lStar = 3;" gains "public
            // static final int ColorStateListItem_android_lStar = 3;", the same index under the
            // name that code expecting android:lStar reads.
            for (Path r : walk.filter(f -> f.endsWith("R.java")).collect(Collectors.toList())) {
                Files.writeString(r, Files.readString(r).replaceAll("(public static final int ColorStateListItem_)lStar( = \\d+;)", "$1lStar$2 $1android_lStar$2"));
            }
        }

        // The app's R is compiled with the staged sources rather than here. This path expects the
        // manifest's package to equal APP_PACKAGE; otherwise the copy throws NoSuchFileException.
        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Path staged = target.resolve("generated-sources/app").resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(staged.getParent());
        Files.copy(appR, staged, StandardCopyOption.REPLACE_EXISTING);

        // The key joins the hex hashCode of the app's R text with the list's hashCode in decimal,
        // which may carry a minus sign. Adding a resource changes the R text, so it changes the
        // key and the library R classes are compiled again.
        String hash = Integer.toHexString(Files.readString(appR).hashCode()) + extra.hashCode();
        Path stamp = target.resolve("extracted/library-r." + hash);
        if (Files.exists(stamp)) return;
        List<String> sources = new ArrayList<>();
        for (String p : extra) sources.add(rDir.resolve(p.replace('.', '/')).resolve("R.java").toString());
        // The library R classes are compiled straight into target/classes with the JDK's compiler,
        // which ToolProvider offers only when the build runs on a JDK. R.java declares only
        // constants, so no class path is given.
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", target.resolve("classes").toString()));
        javac.addAll(sources);
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("library R failed to compile");
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    /** The only keys that Robolectric 4.18.1 reads to find the app's manifest and resources. */
    static void testConfig() throws IOException {
        // Written under test-classes so the file is on the test class path at com/android/tools/.
        // Its paths are absolute because base is.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- routes

    static final String ROUTES = "com/alibaba/android/arouter/routes/";

    static void routes(String classpath) throws Exception {
        Path classes = target.resolve("classes");
        List<String> annotated = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(classes)) {
            // Only classes under com/ralrenia/ are checked; library classes unpacked into the same
            // folder are skipped.
            for (Path p : walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String rel = classes.relativize(p).toString();
                if (!rel.startsWith("com/ralrenia/")) continue;
                int kind = hasAnnotation(Files.readAllBytes(p));
                // An interceptor read from its class file fails the processor's check of its
                // interface (it compares type instances): interceptors are handed in as sources.
                Path source = target.resolve("generated-sources/app").resolve(rel.replace(".class", ".java"));
                // An interceptor with a staged .java of the same path goes in as a source file
                // path. A nested interceptor has no such file, so it falls through to its class
                // name.
                if (kind == 2 && Files.exists(source)) {
                    annotated.add(source.toString());
                } else if (kind != 0) {
                    // Otherwise the class goes in by name: ".class" is cut off and / and $ become
                    // dots. For example, com/ralrenia/a/B$C.class becomes com.ralrenia.a.B.C.
                    annotated.add(rel.substring(0, rel.length() - 6).replace('/', '.').replace('$', '.'));
                }
            }
        }
        Path generated = target.resolve("generated-sources/routes");
        // Generated tables are rebuilt each run, so a removed @Route leaves no old table behind.
        deleteTree(generated);
        Files.createDirectories(generated);
        // The arouter-compiler jar is taken from jetified/, so prepare must have run first; the
        // other processor jars are used as they are.
        String processorPath = list(target.resolve("build-tools/processor"), ".jar").stream()
                .map(p -> p.getFileName().toString().startsWith("arouter-compiler") ? target.resolve("jetified").resolve(p.getFileName()) : p)
                .map(Path::toString).collect(Collectors.joining(File.pathSeparator));
        // target/classes comes first, so the processor sees the app's classes and the classes
        // unpacked from the AARs.
        String cp = classes + File.pathSeparator + classpath;
        // -proc:only runs just the two processors and writes their sources to -s without compiling
        // anything. AROUTER_MODULE_NAME is the option they read for the module name used in the
        // generated table names.
        List<String> args = new ArrayList<>(List.of("-proc:only", "-nowarn", "-AAROUTER_MODULE_NAME=app",
                "-processor", "com.alibaba.android.arouter.compiler.processor.RouteProcessor,"
                        + "com.alibaba.android.arouter.compiler.processor.InterceptorProcessor",
                "-processorpath", processorPath, "-cp", cp, "-s", generated.toString()));
        args.addAll(annotated);
        // Skipped when nothing is annotated, since javac with no inputs fails.
        if (!annotated.isEmpty() && ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0) {
            throw new IllegalStateException("arouter-compiler failed");
        }
        List<String> sources;
        try (Stream<Path> walk = Files.walk(generated)) {
            sources = walk.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        if (!sources.isEmpty()) {
            List<String> javac = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-cp", cp, "-d", classes.toString()));
            javac.addAll(sources);
            if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
                throw new IllegalStateException("route tables failed to compile");
            }
        }
        List<String> tables;
        // Files.list throws NoSuchFileException if the routes folder was never written. $$Group$$
        // tables are left out because only root, provider and interceptor tables are registered.
        try (Stream<Path> files = Files.list(classes.resolve(ROUTES))) {
            // Each file name becomes a binary class name; for example, ARouter$$Root$$app.class
            // becomes com.alibaba.android.arouter.routes.ARouter$$Root$$app. Sorting keeps the
            // injected calls in the same order on every build.
            tables = files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class") && !n.contains("$$Group$$"))
                    .map(n -> ROUTES.replace('/', '.') + n.substring(0, n.length() - 6)).sorted().collect(Collectors.toList());
        }
        // LogisticsCenter.class has to be in target/classes already, unpacked there from its AAR
        // during prepare.
        registerTables(classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class"), tables);
    }

    /** 1 for a @Route, 2 for an @Interceptor, else 0. */
    static int hasAnnotation(byte[] bytes) {
        // The one-element array lets the anonymous visitor hand back its result.
        int[] found = {0};
        // SKIP_CODE skips method bodies. Only class annotations reach visitAnnotation, whether
        // visible at run time or not. A class carrying both annotations gets the code of whichever
        // is read last.
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (desc.equals("Lcom/alibaba/android/arouter/facade/annotation/Route;")) found[0] = 1;
                if (desc.equals("Lcom/alibaba/android/arouter/facade/annotation/Interceptor;")) found[0] = 2;
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found[0];
    }

    /** Makes loadRouterMap() call register(name) for each root, provider and interceptor table. */
    static void registerTables(Path logisticsCenter, List<String> tables) throws IOException {
        Path pristine = target.resolve("extracted/LogisticsCenter.class");
        byte[] bytes = Files.readAllBytes(logisticsCenter);
        // A loadRouterMap without register calls is taken as untouched and saved aside. Otherwise
        // an earlier run already patched it, so the saved copy is patched instead, and a rerun
        // replaces the calls rather than adding a second set.
        if (!callsRegister(bytes)) {
            Files.createDirectories(pristine.getParent());
            Files.write(pristine, bytes);
        } else {
            bytes = Files.readAllBytes(pristine);
        }
        ClassReader reader = new ClassReader(bytes);
        // With flags 0, the constant pool is copied and no maximums or frames are computed. That
        // is why visitMaxs is adjusted below.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Before every RETURN in loadRouterMap, each table adds an ldc of its name
                        // and an invokestatic register(String). Every other method passes through
                        // unchanged.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each ldc pushes one reference, which register takes off again. A method
                        // whose own maximum stack was 0 would therefore fail verification without
                        // this.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        // The class is overwritten in place, which is why the saved untouched copy is needed on
        // later runs.
        Files.write(logisticsCenter, writer.toByteArray());
    }

    /** True when loadRouterMap() already calls register(name). */
    private static boolean callsRegister(byte[] bytes) {
        boolean[] found = {false};
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                // Returning null skips the bodies of every other method.
                if (!name.equals("loadRouterMap")) return null;
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitMethodInsn(int opcode, String owner, String mname, String mdesc, boolean itf) {
                        // Any call named register on LogisticsCenter counts, whatever its
                        // descriptor.
                        if (mname.equals("register") && owner.equals("com/alibaba/android/arouter/core/LogisticsCenter")) found[0] = true;
                    }
                };
            }
        }, 0);
        return found[0];
    }

    // ---------------------------------------------------------------- helpers

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list, so absent aars, test-aars or processor folders
        // simply add nothing. Sorting keeps the order the same across builds.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static String stem(Path p) {
        String n = p.getFileName().toString();
        // Keeps the text before the last dot, for example foo-1.0.aar becomes foo-1.0. A name with
        // no dot throws.
        return n.substring(0, n.lastIndexOf('.'));
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts every child path before its parent, so each folder is empty when
            // it is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Output goes straight to the build log. On failure the message shows the first two words,
        // such as "failed: aapt package".
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }
}
