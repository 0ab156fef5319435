#!/usr/bin/env python3
"""Android resources for the Maven build (run by tools/android-build.py).

1. Unzips res/, R.txt and the manifest's package of every AAR in target/aar/main into
   target/aar-res/<aar>/, rewriting the aapt2-only constructs that Debian's aapt (v1) rejects
   (see aapt1_compat). A stamp per AAR skips the ones already done.
2. Builds target/framework-add/android-add.apk: the public framework resources that
   framework-res.apk (API 29) lacks, under their real ids from android-all's android.R$*.
3. Runs aapt over src/main (manifest, res/, assets/) and all AAR res/ folders:
   target/resources.ap_ and the app's R.java in target/generated-sources/aapt.
4. Writes one R class per library package from its R.txt, with the app's ids, except for
   packages that have a checked-in R.java under src/main/java.
5. Writes com/android/tools/test_config.properties for Robolectric.
Steps 1-4 are skipped when none of their inputs changed.

Usage: android-res.py <android-all jar>
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")
TARGET = os.path.join(ROOT, "target")
AAR_RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
MANIFEST = os.path.join(MAIN, "AndroidManifest.xml")
APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SCRIPT_HASH = hashlib.sha1(open(__file__, "rb").read()).hexdigest()


def fail(message):
    sys.exit("android-res: " + message)


def package_of(manifest_xml):
    return re.search(r'\bpackage="([^"]+)"', manifest_xml).group(1)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def run_aapt(args):
    """aapt, without the warnings that the second -I (framework additions) causes."""
    p = subprocess.run(["aapt"] + args, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    for line in p.stdout.splitlines():
        if not re.search(r"ResourceType W|Package not found for resource #01", line):
            print(line)
    if p.returncode:
        fail("aapt failed (exit %d)" % p.returncode)


# ---------------------------------------------------------------- 1. AAR resources

def values_compat(text):
    """Rewrites of one res/values*/*.xml file."""
    # <id name="x"/> (aapt2) -> <item type="id" name="x"/>
    text = re.sub(r"<id(?=[\s/>])", '<item type="id"', text).replace("</id>", "</item>")
    # <dimen>30%</dimen>: aapt v1 wants a fraction item
    text = re.sub(r'<dimen(\s+name="[^"]+")\s*>(\s*-?[\d.]+%p?\s*)</dimen>',
                  r'<item type="dimen" format="fraction"\1>\2</item>', text)
    # format= on an android: attr inside a declare-styleable: "has already been defined"
    return re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)


def split_inline_xml(path):
    """Moves every inline <aapt:attr> child into its own file, as aapt2 does."""
    for _, (prefix, uri) in ET.iterparse(path, events=["start-ns"]):
        ET.register_namespace(prefix, uri)
    tree = ET.parse(path)
    folder, base = os.path.split(path)
    base = base[:-len(".xml")]
    rtype = os.path.basename(folder).split("-")[0]
    count = 0

    def walk(parent):
        nonlocal count
        for child in list(parent):
            walk(child)
            if child.tag == "{http://schemas.android.com/aapt}attr":
                name = "%s__%d" % (base, count)
                count += 1
                ET.ElementTree(child[0]).write(os.path.join(folder, name + ".xml"),
                                               encoding="utf-8", xml_declaration=True)
                prefix, attr = child.get("name").split(":")
                uri = "http://schemas.android.com/" + ("apk/res/android" if prefix == "android" else "apk/res-auto")
                parent.set("{%s}%s" % (uri, attr), "@%s/%s" % (rtype, name))
                parent.remove(child)

    walk(tree.getroot())
    tree.write(path, encoding="utf-8", xml_declaration=True)


def aapt1_compat(res):
    """Rewrites an AAR's res/ folder in place so that aapt v1 accepts it."""
    files = [os.path.join(d, n) for d, _, names in os.walk(res) for n in names if n.endswith(".xml")]
    texts = {f: read(f) for f in files}
    # <macro name="m">value</macro> (aapt2): drop the definitions, expand @macro/m everywhere
    macros = {}
    for f, text in texts.items():
        if "<macro" in text:
            for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[name] = value.strip()
            texts[f] = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    for f, text in texts.items():
        while "@macro/" in text:
            text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            text = values_compat(text)
        else:
            # an @id/x used before the @+id/x that defines it in the same file
            text = text.replace('"@id/', '"@+id/')
        if text != read(f):
            write(f, text)
        if "http://schemas.android.com/aapt" in text:
            split_inline_xml(f)


def extract_aar(aar, aar_list):
    """Unzips res/, R.txt and the package of one AAR; returns its folder."""
    out = os.path.join(AAR_RES, os.path.basename(aar)[:-len(".aar")])
    stamp = os.path.join(out, ".stamp")
    # the list of AARs is part of the key, as merge_enum_attrs depends on it
    key = "%d %d %s %s" % (os.path.getsize(aar), os.path.getmtime(aar), SCRIPT_HASH, aar_list)
    if os.path.exists(stamp) and read(stamp) == key:
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if (entry.startswith("res/") and not entry.endswith("/")) or entry == "R.txt":
                z.extract(entry, out)
        write(os.path.join(out, "package"), package_of(z.read("AndroidManifest.xml").decode("utf-8")))
    if os.path.isdir(os.path.join(out, "res")):
        aapt1_compat(os.path.join(out, "res"))
    write(stamp, key)
    return out


ENUM_ATTR = re.compile(r"<attr\s([^>]*[^/])>((?:(?!</attr>).)*<(?:enum|flag)\s.*?)</attr>", re.S)


def merge_enum_attrs(libs):
    """An enum/flag attr defined again by a later -S folder makes aapt v1 fail ("already defined
    with incompatible format"), e.g. FontFamily's in both core and support-compat 28: the later
    AARs only refer to it."""
    seen = set()
    for lib in libs:
        defined = set()
        for values in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
            text = read(values)

            def refer(m):
                name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
                defined.add(name)
                return '<attr name="%s"/>' % name if name in seen else m.group(0)
            new = ENUM_ATTR.sub(refer, text)
            if new != text:
                write(values, new)
        seen |= defined


# ---------------------------------------------------------------- 2. framework additions

PLACEHOLDERS = {
    "attr": '<attr name="{}"/>',
    "color": '<color name="{}">#0000</color>',
    "drawable": '<drawable name="{}">#0000</drawable>',
    "dimen": '<dimen name="{}">0dp</dimen>',
    "string": '<string name="{}"/>',
    "id": '<item type="id" name="{}"/>',
    "bool": '<bool name="{}">false</bool>',
    "integer": '<integer name="{}">0</integer>',
    "array": '<array name="{}"/>',
    "fraction": '<fraction name="{}">0%</fraction>',
    "style": '<style name="{}" parent=""/>',
}


def framework_additions(android_all):
    """An 'android' package with the public resources newer than framework-res.apk."""
    out = os.path.join(TARGET, "framework-add")
    apk = os.path.join(out, "android-add.apk")
    stamp = os.path.join(out, ".stamp")
    key = android_all + " " + SCRIPT_HASH
    if os.path.exists(apk) and os.path.exists(stamp) and read(stamp) == key:
        return apk
    shutil.rmtree(out, ignore_errors=True)
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
    known = {(t, n.replace(".", "_")) for t, n in re.findall(r"spec resource 0x\w+ android:\^?(\w+?)(?:-private)?/(\S+):", dump)}
    with zipfile.ZipFile(android_all) as z:
        classes = [n[:-len(".class")].replace("/", ".") for n in z.namelist()
                   if re.fullmatch(r"android/R\$\w+\.class", n) and n != "android/R$styleable.class"]
    javap = subprocess.run(["javap", "-constants", "-classpath", android_all] + classes,
                           stdout=subprocess.PIPE, text=True, check=True).stdout
    values, public = [], []
    for cls, body in re.findall(r"class android\.R\$(\w+) \{(.*?)\n\}", javap, re.S):
        for name, value in re.findall(r"static final int (\w+) = (-?\d+);", body):
            if (cls, name) in known or cls not in PLACEHOLDERS:
                continue
            if cls == "style":
                name = name.replace("_", ".")
            values.append(PLACEHOLDERS[cls].format(name))
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (cls, name, int(value)))
    write(os.path.join(out, "res", "values", "values.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(values))
    write(os.path.join(out, "res", "values", "public.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(public))
    write(os.path.join(out, "AndroidManifest.xml"), '<manifest package="android"/>\n')
    run_aapt(["package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
              "-S", os.path.join(out, "res"), "-I", FRAMEWORK, "-F", apk])
    print("android-res: %d framework resources added to API 29's" % len(values))
    write(stamp, key)
    return apk


# ---------------------------------------------------------------- 3./4. aapt and R classes

def read_symbols(r_txt):
    """R.txt lines 'int[] styleable Foo { 0x.. }' -> {(type, name): (java type, value)}."""
    symbols = {}
    for line in read(r_txt).splitlines():
        jtype, rtype, name, value = line.split(" ", 3)
        symbols[(rtype, name)] = (jtype, value)
    return symbols


def write_library_r(package, names, app):
    """R class of one library package, with the app's ids; returns how many symbols the app lacks."""
    by_type = {}
    for rtype, name in sorted(names):
        if (rtype, name) in app:
            by_type.setdefault(rtype, []).append((name,) + app[(rtype, name)])
    lines = ["package %s;" % package, "", "public final class R {", "  private R() {}"]
    for rtype, fields in by_type.items():
        lines.append("  public static final class %s {" % rtype)
        lines.append("    private %s() {}" % rtype)
        lines += ["    public static final %s %s = %s;" % (jtype, name, value) for name, jtype, value in fields]
        lines.append("  }")
    write(os.path.join(GEN, *package.split("."), "R.java"), "\n".join(lines + ["}", ""]))
    return len(names - app.keys())


def fingerprint(paths):
    """Names, sizes and mtimes of all files under paths."""
    files = [p for p in paths if os.path.isfile(p)]
    files += [os.path.join(d, n) for p in paths if os.path.isdir(p) for d, _, names in os.walk(p) for n in names]
    h = hashlib.sha1(SCRIPT_HASH.encode())
    for f in sorted(files):
        st = os.stat(f)
        h.update(("%s %d %d\n" % (f, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def main():
    android_all = sys.argv[1]
    if not shutil.which("aapt") or not os.path.exists(FRAMEWORK):
        fail("needs Debian's aapt and framework-res.apk: apt-get install aapt android-framework-res")
    if not shutil.which("javap"):
        fail("needs javap (a JDK) on the PATH")
    if not os.path.exists(android_all):
        fail("android-all jar not found: " + android_all)
    app_package = package_of(read(MANIFEST))
    write(os.path.join(TARGET, "classes", "com", "android", "tools", "test_config.properties"),
          "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
          % (MANIFEST, APK, app_package))

    aar_dir = os.path.join(TARGET, "aar", "main")
    aars = sorted(os.path.join(aar_dir, a) for a in os.listdir(aar_dir) if a.endswith(".aar"))
    app_res, assets = os.path.join(MAIN, "res"), os.path.join(MAIN, "assets")
    checked_in = {os.path.relpath(d, os.path.join(MAIN, "java")).replace(os.sep, ".")
                  for d, _, names in os.walk(os.path.join(MAIN, "java")) if "R.java" in names}
    stamp = os.path.join(TARGET, "aapt.stamp")
    key = fingerprint([MANIFEST, app_res, assets] + aars) + android_all + " ".join(sorted(checked_in))
    if os.path.exists(APK) and os.path.exists(stamp) and read(stamp) == key:
        print("android-res: resources up to date")
        return

    aar_list = hashlib.sha1(" ".join(os.path.basename(a) for a in aars).encode()).hexdigest()
    libs = [extract_aar(a, aar_list) for a in aars]
    merge_enum_attrs(libs)
    additions = framework_additions(android_all)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    args = ["package", "-f", "--no-crunch", "--auto-add-overlay", "-M", MANIFEST,
            "-I", FRAMEWORK, "-I", additions, "-F", APK, "-m", "-J", GEN, "--output-text-symbols", TARGET]
    for res in [app_res] + [os.path.join(lib, "res") for lib in libs]:
        if os.path.isdir(res):
            args += ["-S", res]
    if os.path.isdir(assets):
        args += ["-A", assets]
    run_aapt(args)

    app = read_symbols(os.path.join(TARGET, "R.txt"))
    per_package = {}
    for lib in libs:
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt):
            per_package.setdefault(read(os.path.join(lib, "package")), set()).update(read_symbols(r_txt))
    written, missing, skipped = 0, 0, []
    for package, names in sorted(per_package.items()):
        if package == app_package or not names:
            continue
        if package in checked_in:
            skipped.append(package)
            continue
        missing += write_library_r(package, names, app)
        written += 1
    print("android-res: %d AARs, R for %s and %d library packages (%d stale R.txt symbols dropped);"
          " checked-in R kept for %s" % (len(aars), app_package, written, missing, ", ".join(skipped) or "none"))
    write(stamp, key)


if __name__ == "__main__":
    main()
