/*
 * Prepares an Android project for a plain Maven build in one pass that main drives. It copies the
 * class files of AAR libraries into the compile or test output, and unpacks each main AAR's
 * resources and assets under target. It rewrites their values files into a form aapt v1 accepts
 * and gathers every styleable and id into one merged values file. It then runs aapt once over the
 * app and library resources, with a generated shim package, and turns the resulting R.txt into R
 * sources, one per library package. main must set the static paths before buildShim and the later
 * path building read them.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android build steps that Maven has no plugin for, run by exec-maven-plugin before compiling:
 * AAR classes onto the class paths, AAR resources rewritten for Debian's aapt v1, one aapt run
 * over the app's and the libraries' resources (R.java, R.txt, resources.ap_ for Robolectric),
 * and one R class per library package. Usage: java scripts/AndroidPrep.java PROJECT_DIR ANDROID_ALL_JAR
 */
public class AndroidPrep {
    /**
     * Checked at start-up, dumped by buildShim and passed with -I to the main aapt run, so both
     * runs link against the same framework package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned at the top of main; buildShim reads aapt, so it only works after main has set
     * these.
     */
    static Path base, target, aapt;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        aapt = target.resolve("aapt");
        // Fails early with install instructions when either the framework resource APK or an aapt
        // executable on PATH is absent.
        if (!Files.exists(Paths.get(FRAMEWORK)) || !onPath("aapt")) {
            throw new IllegalStateException("Debian's aapt and android-framework-res are needed: "
                    + "apt-get update && apt-get install -y aapt android-framework-res");
        }
        Files.createDirectories(aapt);
        // AARs under aar/main go to the compile output; an AAR in aar/all whose file name also
        // appears in aar/main is dropped from the test set, so each AAR is extracted into one
        // class directory only. Example: main = [a.aar], all = [a.aar, b.aar] gives testOnly =
        // [b.aar].
        List<Path> main = list(target.resolve("aar/main"));
        Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testOnly = list(target.resolve("aar/all")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        for (Path aar : main) extractClasses(aar, target.resolve("classes"));
        for (Path aar : testOnly) extractClasses(aar, target.resolve("test-classes"));

        Path resRoot = target.resolve("aar/res");
        Path assets = aapt.resolve("assets");
        // Unpacked resources and assets are rebuilt from scratch on every run, unlike the class
        // extraction, which relies on stamp files.
        deleteTree(resRoot);
        deleteTree(assets);
        Files.createDirectories(assets);
        // Insertion order follows the sorted AAR list, which decides which folder wins when two
        // libraries declare one package.
        Map<String, String> libPackages = new LinkedHashMap<>(); // folder -> package
        // Keyed by styleable name across all libraries, so one declare-styleable repeated in
        // several AARs ends up as a single merged element.
        Map<String, Element> styleables = new LinkedHashMap<>();
        // Sorted and free of duplicates, so the generated id items come out in a stable order.
        Set<String> ids = new TreeSet<>();
        List<String> resDirs = new ArrayList<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        org.w3c.dom.Document merged = dbf.newDocumentBuilder().newDocument();
        merged.appendChild(merged.createElement("resources"));
        for (Path aar : main) {
            String folder = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = resRoot.resolve(folder);
            boolean hasRes = unzipAar(aar, out, assets);
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            // Only a library with both a manifest package and its own R.txt gets a library R class
            // later.
            if (pkg != null && Files.exists(out.resolve("R.txt"))) libPackages.put(folder, pkg);
            if (hasRes) {
                rewriteRes(out.resolve("res"), merged, styleables, ids);
                resDirs.add(folder);
            }
        }
        Path appRes = base.resolve("src/main/res");
        // The app's own res is only scanned for id references; it is neither copied nor rewritten.
        if (Files.isDirectory(appRes)) collectIds(appRes, ids);
        Path appAssets = base.resolve("src/main/assets");
        // App assets are copied after every AAR's assets into the same root, so an app file
        // replaces a library file of the same relative path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        Path mergedValues = resRoot.resolve("_merged/res/values");
        Files.createDirectories(mergedValues);
        // Each id referenced anywhere, as @id/x or @+id/x, becomes an explicit id item, so aapt
        // defines it even when no file of its own source directory declares it.
        for (String id : ids) {
            Element item = merged.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id);
            merged.getDocumentElement().appendChild(item);
        }
        writeXml(merged, mergedValues.resolve("merged.xml"));

        Path shim = buildShim(args[1]);
        // Folders starting with "material-" come first, then the rest in name order. Example:
        // [appcompat-1, material-1.4, core-1] becomes [material-1.4, appcompat-1, core-1], which
        // is also the order of the -S options below.
        resDirs.sort(Comparator.comparing((String f) -> !f.startsWith("material-")).thenComparing(f -> f));
        // -m makes aapt create package directories under the -J output, and --auto-add-overlay
        // lets later -S directories add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (String f : resDirs) cmd.addAll(List.of("-S", resRoot.resolve(f).resolve("res").toString()));
        // The merged values directory comes last among the -S sources; the shim is a second -I
        // beside the framework APK so ids missing from it resolve.
        cmd.addAll(List.of("-S", resRoot.resolve("_merged/res").toString(), "-A", assets.toString(),
                "-I", FRAMEWORK, "-I", shim.toString(), "-J", aapt.resolve("r-new").toString(),
                "--output-text-symbols", aapt.toString(), "-F", aapt.resolve("resources.ap_").toString()));
        // Cleared so the walk below sees only the R sources written by this run.
        deleteTree(aapt.resolve("r-new"));
        Files.createDirectories(aapt.resolve("r-new"));
        // The exact command line is kept in the aapt directory so the run can be repeated by hand.
        Files.writeString(aapt.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, true);

        Path gen = target.resolve("generated-sources/r");
        // --output-text-symbols makes aapt write R.txt into the aapt directory; it holds the final
        // id of every symbol.
        Map<String, String> appSymbols = readSymbols(aapt.resolve("R.txt"));
        Set<String> written = new HashSet<>();
        // Each generated file is copied under generated-sources at the same relative path, through
        // syncFile so unchanged files keep their timestamps.
        try (Stream<Path> s = Files.walk(aapt.resolve("r-new"))) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = aapt.resolve("r-new").relativize(p);
                syncFile(gen.resolve(rel), Files.readString(p));
                written.add(rel.toString());
            }
        }
        List<String> missing = new ArrayList<>();
        // Seeded with the app's own package, so no library class overwrites the app's R; add
        // returns false for a package already written, so only the first library folder with a
        // given package produces an R.
        Set<String> donePkgs = new HashSet<>(Set.of("com.live.fox"));
        for (Map.Entry<String, String> e : libPackages.entrySet()) {
            if (!donePkgs.add(e.getValue())) continue;
            String src = libraryR(e.getValue(), resRoot.resolve(e.getKey()).resolve("R.txt"), appSymbols, missing);
            Path rel = Paths.get(e.getValue().replace('.', '/'), "R.java");
            syncFile(gen.resolve(rel), src);
        }
        // One line per library symbol absent from the app's R.txt, as "package type name"; the
        // file is rewritten even when the list is empty.
        Files.write(aapt.resolve("R-missing.txt"), missing);
    }

    /**
     * True when some PATH entry holds an executable file of that exact name.
     */
    static boolean onPath(String exe) {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (Files.isExecutable(Paths.get(dir, exe))) return true;
        }
        return false;
    }

    /**
     * A missing directory yields an empty list; sorting by path gives a stable extraction order.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips classes.jar and libs/*.jar of an AAR into dir, once per AAR (stamp file). */
    static void extractClasses(Path aar, Path dir) throws IOException {
        // Extraction is skipped whenever this stamp exists, so removing the .aar-stamps directory
        // forces a redo.
        Path stamp = dir.resolve(".aar-stamps").resolve(aar.getFileName() + ".stamp");
        if (Files.exists(stamp)) return;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // classes.jar and every jar under libs/ are read as nested zips straight from the
                // AAR stream without being written to disk.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            // Entries under META-INF are skipped even when they end in .class.
                            if (c.getName().startsWith("META-INF/")) continue;
                            Path out = dir.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // A class present in several jars or AARs is overwritten by the one
                            // extracted last.
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        // The stamp is written only after every entry was copied, so an exception leaves no stamp
        // and the next run retries.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    /** Unzips res/, R.txt and the manifest of an AAR into out, and its assets into assets. */
    static boolean unzipAar(Path aar, Path out, Path assets) throws IOException {
        // True as soon as any file under res/ was unpacked; main only rewrites and passes to aapt
        // folders for which this is true.
        boolean res = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                Path dest;
                if (n.startsWith("res/")) {
                    dest = out.resolve(n);
                    res = true;
                } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    dest = out.resolve(n);
                } else if (n.startsWith("assets/")) {
                    // Strips the "assets/" prefix so every AAR's assets share one root; a later
                    // AAR in sorted order replaces an earlier one's file of the same path.
                    dest = assets.resolve(n.substring(7));
                } else {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return res;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." attribute found in the raw text; no match gives null, as
        // does a missing file.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    static void collectIds(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ID_REF.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1).replace('.', '_'));
            }
        }
    }

    /** The aapt2-only syntax of an AAR's res, rewritten for aapt v1 (BUILD-NOTES, pitfall 10/11). */
    static void rewriteRes(Path res, org.w3c.dom.Document merged, Map<String, Element> styleables,
            Set<String> ids) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        for (Path p : files) {
            // Only files in directories whose name starts with values, such as values or
            // values-v21, are parsed in this first pass.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(p.toFile());
            Element root = doc.getDocumentElement();
            // children returns a fresh list, so removing or replacing root's children inside this
            // loop does not disturb the iteration.
            for (Element e : children(root)) {
                String tag = e.getTagName();
                // Macros from all values files are gathered before the second pass uses them, so a
                // macro may be used in a file sorted before its definition.
                if (tag.equals("macro")) {
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                    root.removeChild(e);
                } else if (tag.equals("id")) {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", e.getAttribute("name"));
                    item.setTextContent(e.getTextContent().trim());
                    root.replaceChild(item, e);
                } else if (tag.equals("declare-styleable")) {
                    // Styleables move to the merged document and leave this file, so each is
                    // declared once across all libraries.
                    mergeStyleable(merged, styleables, e);
                    root.removeChild(e);
                }
            }
            writeXml(doc, p);
        }
        // A one-element array so extractInline can advance the count across files; it restarts at
        // 0 for each AAR, and the file stem keeps names apart.
        int[] counter = {0};
        // This second pass covers every xml file, layouts and drawables included, not only values
        // files; the list was taken before extraction, so files that extractInline adds are not
        // visited.
        for (Path p : files) {
            String text = Files.readString(p);
            String before = text;
            // A macro is replaced only when it is the whole attribute value or the whole element
            // text, that is, followed by a quote or '<'. Example: macro m = 4dp turns
            // size="@macro/m" into size="4dp".
            for (Map.Entry<String, String> m : macros.entrySet()) {
                text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            if (!text.equals(before)) Files.writeString(p, text);
            if (text.contains("aapt:attr")) extractInline(p, dbf, counter);
            // Ids are collected after macro substitution.
            Matcher m = ID_REF.matcher(text);
            while (m.find()) ids.add(m.group(1).replace('.', '_'));
        }
    }

    /**
     * Adds e's attr children to the one merged styleable of that name. An android: attr loses its
     * format and children. A bare reference already present is replaced by a later definition, and
     * a definition already present is kept. Example: <attr name="x"/> then <attr name="x"
     * format="color"/> keeps the second; the reverse order keeps the first.
     */
    static void mergeStyleable(org.w3c.dom.Document merged, Map<String, Element> styleables, Element e) {
        String name = e.getAttribute("name");
        Element target = styleables.get(name);
        if (target == null) {
            target = merged.createElement("declare-styleable");
            target.setAttribute("name", name);
            merged.getDocumentElement().appendChild(target);
            styleables.put(name, target);
        }
        for (Element attr : children(e)) {
            if (!attr.getTagName().equals("attr")) continue;
            String an = attr.getAttribute("name");
            Element copy = (Element) merged.importNode(attr, true);
            if (an.startsWith("android:")) {
                copy.removeAttribute("format");
                while (copy.hasChildNodes()) copy.removeChild(copy.getFirstChild());
            }
            Element old = null;
            // Scans all entries and keeps the last one with the same name.
            for (Element o : children(target)) if (o.getAttribute("name").equals(an)) old = o;
            boolean defines = copy.hasAttribute("format") || !children(copy).isEmpty();
            if (old == null) {
                target.appendChild(copy);
            } else if (defines && !old.hasAttribute("format") && children(old).isEmpty()) {
                target.replaceChild(copy, old);
            }
        }
    }

    /** Moves each inline <aapt:attr> into a file of its own beside p and points to it. */
    static void extractInline(Path p, DocumentBuilderFactory dbf, int[] counter) throws Exception {
        org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(p.toFile());
        // Resource type from the directory name before the first dash, so drawable-v21 gives
        // drawable.
        String type = p.getParent().getFileName().toString().split("-")[0];
        String stem = p.getFileName().toString().replaceAll("\\.xml$", "");
        NodeList list = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        while (list.getLength() > 0) {
            // The last aapt:attr in document order has no aapt:attr below it, so each extracted
            // piece is already free of inline attrs; the list is fetched again after every
            // removal.
            Element a = (Element) list.item(list.getLength() - 1);
            Element content = children(a).get(0);
            // Example: stem ic_back with counter 3 gives aapt_ic_back__3, written as
            // aapt_ic_back__3.xml in the same directory and referenced as
            // @drawable/aapt_ic_back__3.
            String name = "aapt_" + stem + "__" + (counter[0]++);
            org.w3c.dom.Document out = dbf.newDocumentBuilder().newDocument();
            out.appendChild(out.importNode(content, true));
            writeXml(out, p.getParent().resolve(name + ".xml"));
            Element parent = (Element) a.getParentNode();
            String attr = a.getAttribute("name");
            String[] parts = attr.split(":", 2);
            // android:name keeps the Android namespace; any other name, prefixed or not, becomes
            // an app: attribute in the res-auto namespace, so "tint" and "app:tint" both give
            // app:tint.
            if (parts.length == 2 && parts[0].equals("android")) {
                parent.setAttributeNS("http://schemas.android.com/apk/res/android", attr, "@" + type + "/" + name);
            } else {
                parent.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + parts[parts.length - 1],
                        "@" + type + "/" + name);
            }
            parent.removeChild(a);
            list = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        }
        writeXml(doc, p);
    }

    /**
     * Only element children, in document order, in a new list that later DOM changes do not alter.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    /**
     * Writes the whole document as UTF-8, creating parent directories and replacing any existing
     * file.
     */
    static void writeXml(org.w3c.dom.Document doc, Path p) throws Exception {
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        Files.createDirectories(p.getParent());
        try (OutputStream out = Files.newOutputStream(p)) {
            t.transform(new DOMSource(doc), new StreamResult(out));
        }
    }

    /**
     * framework-res.apk is API 29: a second package "android" holding the public resources of
     * android-all (API 35) that it lacks, each under its real id, so aapt resolves them.
     */
    static Path buildShim(String androidAll) throws Exception {
        Path apk = aapt.resolve("android-shim.apk");
        // Built once and reused on later runs until the aapt directory is removed.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeBytes = new HashMap<>();
        // Groups: the type byte of a framework id, then the type name and the resource name; each
        // match marks the name as present and records that type's byte.
        Pattern spec = Pattern.compile("spec resource 0x(01)([0-9a-f]{2})[0-9a-f]{4} android:([a-z]+)/([A-Za-z0-9_.]+)");
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), false).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) {
                known.add(m.group(3) + "/" + m.group(4));
                typeBytes.put(m.group(3), Integer.parseInt(m.group(2), 16));
            }
        }
        StringBuilder xml = new StringBuilder("<resources>\n");
        // A null parent loader confines lookups to the android-all jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "drawable", "string", "integer", "bool", "id")) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    String name = f.getName();
                    Integer tb = typeBytes.get(type);
                    // Skipped when framework-res already has the resource, when it has no type of
                    // that name, or when the android-all id's type byte differs from the
                    // framework's, so each public id fits the type slot aapt uses.
                    if (known.contains(type + "/" + name) || tb == null || ((id >> 16) & 0xff) != tb) continue;
                    // Each missing resource gets a placeholder value of its type, followed by a
                    // public line giving its exact android-all id.
                    switch (type) {
                        case "attr":
                            xml.append(name.equals("lStar") ? "<attr name=\"lStar\" format=\"float\"/>\n"
                                    : "<attr name=\"" + name + "\"/>\n");
                            break;
                        case "color": xml.append("<color name=\"" + name + "\">#ff000000</color>\n"); break;
                        case "dimen": xml.append("<dimen name=\"" + name + "\">0dp</dimen>\n"); break;
                        case "drawable": xml.append("<drawable name=\"" + name + "\">#00000000</drawable>\n"); break;
                        case "string": xml.append("<string name=\"" + name + "\"></string>\n"); break;
                        case "integer": xml.append("<integer name=\"" + name + "\">0</integer>\n"); break;
                        case "bool": xml.append("<bool name=\"" + name + "\">false</bool>\n"); break;
                        default: xml.append("<item type=\"id\" name=\"" + name + "\"/>\n");
                    }
                    xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        xml.append("</resources>\n");
        Path dir = aapt.resolve("android-shim");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/shim.xml"), xml.toString());
        // -x makes aapt give this package extending (non-application) resource ids, matching the
        // ids declared as public.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
        return apk;
    }

    /** "type name" -> the rest of the R.txt line ("int attr x 0x7f01..." -> "int|0x7f01..."). */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A split limit of 4 keeps an array value with spaces whole. Example: "int[] styleable
            // Foo { a, b }" maps "styleable Foo" to "int[]|{ a, b }"; lines with fewer parts are
            // ignored.
            String[] p = line.split(" ", 4);
            if (p.length == 4) out.put(p[1] + " " + p[2], p[0] + "|" + p[3]);
        }
        return out;
    }

    /**
     * Builds one library's R from the names in its own R.txt, with values taken from the app's
     * final symbols, so library and app fields share ids; names the app lacks go to missing
     * instead of R. The TreeMap sorts the inner classes by type name.
     */
    static String libraryR(String pkg, Path rtxt, Map<String, String> app, List<String> missing) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String v = app.get(p[1] + " " + p[2]);
            if (v == null) {
                missing.add(pkg + " " + p[1] + " " + p[2]);
                continue;
            }
            String[] tv = v.split("\\|", 2);
            // The kind stored in the app's R.txt decides whether the field is an int array or a
            // single int.
            String decl = tv[0].equals("int[]") ? "int[] " + p[2] + " = " + tv[1] : "int " + p[2] + " = " + tv[1];
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(decl).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Generated by scripts/AndroidPrep.java. */\npackage " + pkg
                + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n")
                    .append(e.getValue()).append("  }\n");
        }
        return src.append("}\n").toString();
    }

    /** Writes the file only when its text changed, so javac does not recompile needlessly. */
    static void syncFile(Path p, String text) throws IOException {
        // An identical existing file is left untouched, keeping its timestamp.
        if (Files.exists(p) && Files.readString(p).equals(text)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static String run(List<String> cmd, boolean echo) throws Exception {
        // stderr is merged into stdout and all output is read before waitFor, so the child cannot
        // stall on a full pipe.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (echo) {
            for (String line : out.split("\n")) {
                // When echoing, blank lines and "entry count inconsistent" lines are dropped; the
                // full output is still returned.
                if (!line.isBlank() && !line.contains("entry count inconsistent")) System.out.println(line);
            }
        }
        // A nonzero exit throws after the output has been echoed, naming the code and the command.
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
        return out;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The relative path is resolved as text, so source and target may be on different
                // file systems.
                Path d = to.resolve(from.relativize(p).toString());
                Files.createDirectories(d.getParent());
                Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts every entry before its parent directory, so a, a/b, a/b/c
            // are deleted as c, b, a.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
