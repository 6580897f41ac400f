/*
 * Runs one fixed sequence in main, each phase using what the previous one left on disk or in
 * memory. The AAR loop fills libraryRTxt, which maps a library's package to its R.txt, and
 * resDirs, the unpacked res folders. rewriteRes then edits those folders and fills the defined
 * set, which writeStandIns may read only once every folder is done. aapt builds from the app's res
 * plus resDirs and writes target/R.txt, and the library R classes copy their ids from it. Relative
 * paths such as src/main/res assume the project root is the working directory.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android step (what the Android Gradle plugin does in a Gradle build), run by Maven before compiling:
 * unpacks every AAR's classes into target/classes, copies the AARs' res/ (rewritten where Debian's aapt v1 can't
 * read newer syntax), runs aapt over the app's and the libraries' resources to make the app's R and the resource
 * package that Robolectric loads, and writes each library package's R from its R.txt with the app table's ids.
 * Usage: java build/AndroidPrep.java target compile-classpath
 */
public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29; // framework-res.apk's level: -vNN folders above it name attributes aapt can't see

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path classes = target.resolve("classes"), libRes = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        // Both folders are wiped on each run, so files from an AAR that is no longer present
        // cannot reach aapt or the compile; target/classes is kept and only overwritten.
        deleteTree(libRes);
        deleteTree(gen);
        Files.createDirectories(gen);
        Map<String, Path> libraryRTxt = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorted so runs repeat: when two AARs hold the same class file, the one that sorts
            // last is unpacked last and wins, because unjar replaces existing files.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // For example, target/aars/foo-1.0.aar unpacks its res/ and R.txt under
            // aar-res/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = libRes.resolve(name);
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") || n.equals("R.txt")) {
                        Path p = out.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // The package comes from a regex over the manifest text, and the first
                            // match is taken; without a match pkg stays null.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
                            if (m.find()) pkg = m.group(1);
                        }
                    }
                }
            }
            Path rTxt = out.resolve("R.txt");
            // An R.txt is kept only when its package is known and the file has content. If two
            // AARs declare the same package, the TreeMap keeps only the later one in sorted order.
            if (pkg != null && Files.exists(rTxt) && Files.size(rTxt) > 0) libraryRTxt.put(pkg, rTxt);
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        Set<String> defined = new HashSet<>();
        // Every folder must be rewritten before writeStandIns runs, because it covers only names
        // that no kept folder defines.
        for (Path res : resDirs) rewriteRes(res, defined);
        writeStandIns(libRes.resolve("zz-standins/res"), defined);
        resDirs.add(libRes.resolve("zz-standins/res"));

        // What kapt does for Glide: a Java stub of misc/AppGlideModule.kt goes through Glide's processor, which
        // writes misc.GlideApp and its companions; the Kotlin class itself is compiled with the app.
        Path glideSrc = target.resolve("glide-stub/de/lorderix/b2b/misc/AppGlideModule.java"), glideGen = target.resolve("generated-sources/glide");
        deleteTree(glideGen);
        Files.createDirectories(glideSrc.getParent());
        Files.createDirectories(glideGen);
        Files.writeString(glideSrc, "package de.lorderix.b2b.misc;\n@com.bumptech.glide.annotation.GlideModule\n"
                + "public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {}\n");
        // The running JDK's javac with -proc:only runs the annotation processors and compiles
        // nothing. The unpacked AAR classes come ahead of the compile classpath.
        Process javac = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "javac").toString(), "-proc:only",
                "-cp", classes + File.pathSeparator + args[1], "-s", glideGen.toString(), "-d", target.resolve("glide-stub").toString(),
                glideSrc.toString()).inheritIO().start();
        if (javac.waitFor() != 0) throw new IllegalStateException("Glide's annotation processor failed");

        // -J writes the app's R.java under gen, --output-text-symbols writes target/R.txt and -F
        // writes the resource package. src/main/res is the first -S, ahead of every library
        // folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", target.toString(), "-F", target.resolve("app.ap_").toString(), "-S", "src/main/res"));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes take their values from this table and not from their own R.txt, so
        // they match the ids in app.ap_. The app's own package is skipped below because -J already
        // wrote its R.
        Map<String, String> appIds = readRTxt(target.resolve("R.txt"));
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            if (lib.getKey().equals("de.lorderix.b2b")) continue;
            writeLibraryR(lib.getKey(), lib.getValue(), appIds, gen);
        }
        // The databinding library reads its R as androidx.databinding.library; its AARs hold no R.txt entries for it.
        for (String pkg : List.of("androidx.databinding.library", "androidx.databinding.library.baseAdapters"))
            if (!libraryRTxt.containsKey(pkg)) writeIdsR(pkg, appIds, gen);
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        // Files.copy stops at the end of the current entry, so one ZipInputStream serves every
        // entry in turn. The stream is left open for the caller's try to close.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Manifests, signature files, module-info.class and copies under META-INF/versions/
            // are skipped, so each jar adds only plain classes and resources to dest.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            if (n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Makes a library's res/ readable by aapt v1; records the resource names its values define. */
    static void rewriteRes(Path res, Set<String> defined) throws IOException {
        // Works in two passes. The first drops -vNN folders above MAX_API and collects every macro
        // from the remaining values folders. The second rewrites files and records names, so a
        // macro defined in one file is expanded in all of them.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path dir : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // For example, values-v31 is deleted (31 > 29) and drawable-v21 is kept; a deleted
            // folder adds neither macros nor names.
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { deleteTree(dir); continue; }
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.filter(q -> q.toString().endsWith(".xml") && dir.getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                    String text = Files.readString(f);
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                // A file outside values defines its folder's type plus its file name up to the
                // first dot, e.g. drawable-hdpi/btn.9.png gives drawable/btn.
                if (!folder.startsWith("values")) defined.add(folder.split("-")[0] + "/" + f.getFileName().toString().split("\\.")[0]);
                if (!f.toString().endsWith(".xml")) continue;
                String text = Files.readString(f), orig = text;
                // A macro use is replaced only when it is a whole attribute value (ending in a
                // quote) or whole element text between > and <.
                text = text.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> m : macros.entrySet())
                    text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"").replace(">@macro/" + m.getKey() + "<", ">" + m.getValue() + "<");
                // An id tag becomes an id item, and android: attributes lose their format in
                // either attribute order. A percentage dimen such as 50% becomes a dimen item with
                // fraction format.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                text = text.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // android:lStar is API 31: the styleable keeps an attribute of its own, colour lists drop it.
                text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\" format=\"float\"/>");
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                if (!text.equals(orig)) Files.writeString(f, text);
                // Each @id/x or @+id/x becomes ref-id/x, which writeStandIns declares as an id
                // unless id/x is also in defined.
                Matcher ids = Pattern.compile("@\\+?id/(\\w+)").matcher(text);
                while (ids.find()) defined.add("ref-id/" + ids.group(1));
                if (folder.startsWith("values")) {
                    // A string named a gives string/a, and an item of type id named b gives id/b,
                    // which by now also covers the rewritten id tags.
                    Matcher m = Pattern.compile("<(?:item type=\"(\\w+)\"|(\\w+)) name=\"([^\"]+)\"").matcher(text);
                    while (m.find()) defined.add((m.group(1) != null ? m.group(1) : m.group(2)) + "/" + m.group(3));
                }
            }
        }
    }

    /** Low-priority values for names that only the dropped -vNN folders define (read from the libraries' R.txt). */
    static void writeStandIns(Path res, Set<String> defined) throws IOException {
        Files.createDirectories(res.resolve("values"));
        StringBuilder sb = new StringBuilder("<resources>\n");
        // res is aar-res/zz-standins/res, so libs is aar-res, and the walk reads every library's
        // R.txt.
        Path libs = res.getParent().getParent();
        Set<String> seen = new HashSet<>();
        // aapt v1 wants an id declared before a layout that it reads first names it with @id/.
        for (String d : defined)
            if (d.startsWith("ref-id/") && !defined.contains("id/" + d.substring(7)))
                sb.append("  <item type=\"id\" name=\"").append(d.substring(7)).append("\"/>\n");
        try (Stream<Path> s = Files.walk(libs)) {
            for (Path rTxt : s.filter(p -> p.getFileName().toString().equals("R.txt")).collect(Collectors.toList())) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] t = line.split(" ");
                    if (t.length < 4 || !t[0].equals("int")) continue;
                    String type = t[1], name = t[2];
                    if (!Set.of("dimen", "integer", "bool", "string", "color").contains(type)) continue;
                    if (defined.contains(type + "/" + name) || !seen.add(type + "/" + name)) continue;
                    String value = switch (type) { case "dimen" -> "0dp"; case "integer" -> "0"; case "bool" -> "false";
                        case "color" -> "#00000000"; default -> ""; };
                    sb.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">").append(value).append("</item>\n");
                }
            }
        }
        Files.writeString(res.resolve("values/standins.xml"), sb.append("</resources>\n").toString());
    }

    static Map<String, String> readRTxt(Path rTxt) throws IOException {
        // Each line splits into at most four fields, so a styleable's brace list stays whole. For
        // example, int id btnLeft 0x7f0a0001 maps id/btnLeft to 0x7f0a0001, and int[] styleable X
        // { a, b } maps styleable/X to { a, b }.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length == 4) ids.put(t[1] + "/" + t[2], t[3]);
        }
        return ids;
    }

    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> appIds, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            String value = appIds.get(t[1] + "/" + t[2]);
            // rewriteRes renamed the styleable's android:lStar to lStar, so the app table has
            // X_lStar where this R.txt still says X_android_lStar.
            if (value == null) value = appIds.get(t[1] + "/" + t[2].replace("_android_lStar", "_lStar"));
            // Names the app table lacks still get a field, either an empty array or 0, so every
            // R.txt line yields a declaration.
            if (value == null) value = t[0].equals("int[]") ? "{ }" : "0";
            String decl = t[0].equals("int[]") ? "public static final int[] " + t[2] + " = " + value + ";"
                    : "public static final int " + t[2] + " = " + value + ";";
            byType.computeIfAbsent(t[1], k -> new ArrayList<>()).add(decl);
        }
        writeR(pkg, byType, gen);
    }

    static void writeIdsR(String pkg, Map<String, String> appIds, Path gen) throws IOException {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : appIds.entrySet())
            if (e.getKey().startsWith("id/")) ids.add("public static final int " + e.getKey().substring(3) + " = " + e.getValue() + ";");
        writeR(pkg, Map.of("id", ids), gen);
    }

    static void writeR(String pkg, Map<String, List<String>> byType, Path gen) throws IOException {
        // Writes one nested class per type into the package's folder, e.g.
        // androidx.databinding.library goes to gen/androidx/databinding/library/R.java.
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), sb.append("}\n").toString());
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op. Reverse order puts a/b/c before a/b before a, so each
        // directory is empty by the time it is deleted.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
