// The build step that Maven alone lacks for an Android app (run by exec-maven-plugin, JDK single-file program):
// 1. copies the sources of the build (src/main/java and stubs/, less build-excluded.txt) to target/app-src;
// 2. puts the classes of every AAR (target/aars.txt) into target/classes and rewrites the AAR's res/ for aapt v1;
// 3. links the app's res/ with Debian's aapt into target/resources.ap_ and the app's R, gives every other
//    package whose R the code or a library reads an R that extends the app's, and writes BuildConfig;
// 4. names the resource APK for Robolectric in target/test-classes/com/android/tools/test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class Prepare {
    static Path base, target;
    static String rPackage;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        rPackage = args[1];
        Path androidAll = Paths.get(args[2]);
        target = base.resolve("target");
        Files.createDirectories(target.resolve("classes"));
        copySources();
        List<Path> aarRes = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String aar : readAars()) unpackAar(Paths.get(aar), aarRes, packages);
        Path rSrc = target.resolve("r-src");
        boolean linked = link(aarRes);
        if (linked || !Files.exists(target.resolve("classes/" + rPackage.replace('.', '/') + "/R.class"))) {
            packages.addAll(Files.readAllLines(base.resolve("build/r-packages.txt")).stream()
                    .map(String::trim).filter(s -> !s.isEmpty() && !s.startsWith("#")).collect(Collectors.toList()));
            packages.remove(rPackage);
            writeRs(rSrc, packages);
            compile(rSrc, androidAll);
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n");
    }

    static List<String> readLines(Path p) throws IOException {
        if (!Files.exists(p)) return List.of();
        return Files.readAllLines(p).stream().map(String::trim)
                .filter(s -> !s.isEmpty() && !s.startsWith("#")).collect(Collectors.toList());
    }

    static void copySources() throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : readLines(base.resolve("build-excluded.txt"))) excluded.add(line.split("\\s+")[0]);
        Path out = target.resolve("app-src");
        Map<Path, byte[]> wanted = new LinkedHashMap<>();
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path dir = base.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = base.relativize(p).toString();
                    String name = p.getFileName().toString();
                    if (excluded.contains(rel) || !(name.endsWith(".kt") || name.endsWith(".java"))) continue;
                    wanted.put(out.resolve(root.replace('/', '_')).resolve(dir.relativize(p)), Files.readAllBytes(p));
                }
            }
        }
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.containsKey(p)) Files.delete(p);
            }
        }
        for (Map.Entry<Path, byte[]> e : wanted.entrySet()) {
            Path p = e.getKey();
            if (Files.exists(p) && Arrays.equals(Files.readAllBytes(p), e.getValue())) continue;
            Files.createDirectories(p.getParent());
            Files.write(p, e.getValue());
        }
    }

    static List<String> readAars() throws IOException {
        Path list = target.resolve("aars.txt");
        if (!Files.exists(list)) return List.of();
        String text = Files.readString(list).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.asList(text.split(File.pathSeparator));
    }

    static void unpackAar(Path aar, List<Path> aarRes, Set<String> packages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar/" + name);
        Path marker = dir.resolve(".done");
        if (!Files.exists(marker)) {
            unzip(aar, dir.resolve("raw"));
            Path res = dir.resolve("raw/res");
            if (Files.isDirectory(res)) rewriteRes(res, dir.resolve("res"));
            Files.writeString(marker, "");
        }
        Path classesMarker = target.resolve("classes/META-INF/aar/" + name);
        if (!Files.exists(classesMarker)) {
            Path classesJar = dir.resolve("raw/classes.jar");
            if (Files.exists(classesJar)) unpackJar(classesJar);
            Path libs = dir.resolve("raw/libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
                        unpackJar(jar);
                }
            }
            Files.createDirectories(classesMarker.getParent());
            Files.writeString(classesMarker, "");
        }
        if (Files.isDirectory(dir.resolve("res"))) aarRes.add(dir.resolve("res"));
        Path manifest = dir.resolve("raw/AndroidManifest.xml");
        if (Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.ISO_8859_1));
            if (m.find() && Files.isDirectory(dir.resolve("res"))) packages.add(m.group(1));
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                if (!p.startsWith(out) || e.isDirectory()) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unpackJar(Path jar) throws IOException {
        Path out = target.resolve("classes");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
                Path p = out.resolve(n).normalize();
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                if (n.startsWith("META-INF/services/") && Files.exists(p)) {
                    Files.write(p, in.readAllBytes(), StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // aapt2-only syntax in a library's res/, written the way aapt v1 reads it.
    static void rewriteRes(Path in, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path p : files) {
            if (!p.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(p, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern version = Pattern.compile("-v(\\d+)$");
        for (Path p : files) {
            Path rel = in.relativize(p);
            String folder = rel.getParent() == null ? "" : rel.getParent().toString();
            Matcher v = version.matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path dest = out.resolve(rel);
            Files.createDirectories(dest.getParent());
            if (!p.toString().endsWith(".xml")) {
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(p, StandardCharsets.UTF_8);
            text = macro.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            text = text.replaceAll("(?s)<overlayable.*?</overlayable>", "");
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            text = text.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
            Files.writeString(dest, text, StandardCharsets.UTF_8);
        }
    }

    static boolean newer(Path out, List<Path> inputs) throws IOException {
        if (!Files.exists(out)) return true;
        long t = Files.getLastModifiedTime(out).toMillis();
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path p : s.collect(Collectors.toList()))
                    if (Files.getLastModifiedTime(p).toMillis() > t) return true;
            }
        }
        return false;
    }

    static boolean link(List<Path> aarRes) throws Exception {
        Path apk = target.resolve("resources.ap_");
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        if (!newer(apk, List.of(appRes, manifest, target.resolve("aars.txt"), base.resolve("build")))) return false;
        // The app's res, with navigation/ under xml/: aapt v1 has no navigation type.
        Path res = target.resolve("app-res");
        deleteTree(res);
        Files.createDirectories(res);
        Set<String> graphs = new TreeSet<>();
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = appRes.relativize(p);
                    String folder = rel.getName(0).toString();
                    if (folder.equals("navigation")) {
                        rel = Paths.get("xml").resolve(rel.subpath(1, rel.getNameCount()));
                        graphs.add(p.getFileName().toString().replaceAll("\\.xml$", ""));
                    }
                    Path dest = res.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    if (p.toString().endsWith(".xml")) {
                        Files.writeString(dest, Files.readString(p).replace("@navigation/", "@xml/"));
                    } else {
                        Files.copy(p, dest);
                    }
                }
            }
        }
        // Every @+id of every res folder, declared before use.
        Set<String> ids = new TreeSet<>();
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        List<Path> all = new ArrayList<>(List.of(res));
        all.addAll(aarRes);
        for (Path dir : all) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = id.matcher(Files.readString(p, StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Path idsRes = target.resolve("ids-res/values/ids.xml");
        Files.createDirectories(idsRes.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String i : ids) sb.append("  <item type=\"id\" name=\"").append(i).append("\"/>\n");
        Files.writeString(idsRes, sb.append("</resources>\n").toString());
        // android:attr/lStar is API 31: a small include APK declares it with its real id.
        Path lstar = target.resolve("lstar");
        Files.createDirectories(lstar.resolve("res/values"));
        Files.writeString(lstar.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(lstar.resolve("res/values/attrs.xml"),
                "<resources><attr name=\"lStar\" format=\"float\"/><public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", lstar.resolve("AndroidManifest.xml").toString(),
                "-S", lstar.resolve("res").toString(), "-F", lstar.resolve("lstar.apk").toString()));
        Path rSrc = target.resolve("r-src");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", lstar.resolve("lstar.apk").toString(), "-I", FRAMEWORK,
                "-m", "-J", rSrc.toString(), "-F", apk.toString(), "--custom-package", rPackage, "-S", res.toString()));
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S");
        cmd.add(target.resolve("ids-res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        run(cmd);
        // R's nested classes open for extension, and R.navigation beside R.xml.
        Path r = rSrc.resolve(rPackage.replace('.', '/') + "/R.java");
        String text = Files.readString(r).replace("public static final class", "public static class");
        StringBuilder nav = new StringBuilder("    public static class navigation {\n");
        int xml = text.indexOf("public static class xml {");
        String xmlIds = xml < 0 ? "" : text.substring(xml, text.indexOf('}', xml));
        for (String g : graphs) {
            Matcher m = Pattern.compile("public static final int " + g + "=(0x[0-9a-f]+);").matcher(xmlIds);
            if (m.find()) nav.append("        public static final int ").append(g).append("=").append(m.group(1)).append(";\n");
        }
        text = text.substring(0, text.lastIndexOf('}')) + nav + "    }\n}\n";
        Files.writeString(r, text);
        return true;
    }

    static void writeRs(Path rSrc, Set<String> packages) throws IOException {
        String app = Files.readString(rSrc.resolve(rPackage.replace('.', '/') + "/R.java"));
        List<String> nested = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(app);
        while (m.find()) nested.add(m.group(1));
        for (String p : packages) {
            StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
            for (String n : nested)
                sb.append("    public static final class ").append(n).append(" extends ").append(rPackage)
                        .append(".R.").append(n).append(" {}\n");
            Path out = rSrc.resolve(p.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
        Path config = rSrc.resolve(rPackage.replace('.', '/') + "/BuildConfig.java");
        Files.writeString(config, "package " + rPackage + ";\n\npublic final class BuildConfig {\n"
                + "    public static final boolean DEBUG = true;\n"
                + "    public static final String APPLICATION_ID = \"" + rPackage + "\";\n"
                + "    public static final String BUILD_TYPE = \"debug\";\n"
                + "    public static final String FLAVOR = \"iap\";\n"
                + "    public static final int VERSION_CODE = 1;\n"
                + "    public static final String VERSION_NAME = \"1.0\";\n}\n");
    }

    static void compile(Path rSrc, Path androidAll) throws IOException {
        List<File> sources;
        try (Stream<Path> s = Files.walk(rSrc)) {
            sources = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            List<String> options = List.of("-nowarn", "-d", target.resolve("classes").toString(),
                    "-cp", androidAll.toString(), "--release", "17", "-implicit:none");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IllegalStateException("R classes did not compile");
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int code = p.waitFor();
        for (String line : out.split("\n"))
            if (!line.contains("entry index beyond type entryCount") && !line.isBlank()) System.out.println(line);
        if (code != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed: " + code);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
