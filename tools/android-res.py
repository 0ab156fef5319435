#!/usr/bin/env python3
"""Android resources for the Maven build (run by tools/android-build.py).

1. Unzips res/, R.txt and the manifest's package of every AAR in target/aar/main into
   target/aar-res/<aar>/, expands MDC's <macro>s (the one aapt2 feature newer than Debian's
   aapt2 2.19) and compiles res/ with `aapt2 compile` into res.zip. A stamp per AAR skips the
   ones already done.
2. Builds target/framework-add/android-add.apk: the public framework resources that
   framework-res.apk (API 29) lacks, under their real ids from android-all's android.R$*.
3. Compiles src/main/res and links it with all AAR resources (aapt2 link, overlays: the app
   wins over the AARs, an AAR over the ones after it in alphabetical order):
   target/resources.ap_ and the app's R.java in target/generated-sources/aapt. Ids come from
   the <public> declarations in src/main/res/values and from src/main/res-ids.txt
   (aapt2 --stable-ids format, "com.bratebex.android:attr/name = 0x7f040041"), if present.
4. Writes one R class per library package from its R.txt, with the app's ids, except for
   packages that have a checked-in R.java under src/main/java.
5. Writes com/android/tools/test_config.properties for Robolectric.
Steps 1-4 are skipped when none of their inputs changed.

Usage: android-res.py <android-all jar>
"""
import concurrent.futures
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")
TARGET = os.path.join(ROOT, "target")
AAR_RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
MANIFEST = os.path.join(MAIN, "AndroidManifest.xml")
APK = os.path.join(TARGET, "resources.ap_")
STABLE_IDS = os.path.join(MAIN, "res-ids.txt")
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


def aapt2(args):
    p = subprocess.run(["aapt2"] + args, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.stdout.strip():
        print(p.stdout.rstrip())
    if p.returncode:
        fail("aapt2 %s failed (exit %d)" % (args[0], p.returncode))


# ---------------------------------------------------------------- 1. AAR resources

def expand_macros(res):
    """<macro name="m">value</macro> (aapt2 7.0+): drops the definitions, expands @macro/m."""
    files = [os.path.join(d, n) for d, _, names in os.walk(res) for n in names if n.endswith(".xml")]
    originals = {f: read(f) for f in files}
    texts = dict(originals)
    macros = {}
    for f, text in texts.items():
        if "<macro" in text:
            for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[name] = value.strip()
            texts[f] = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    if not macros:
        return
    for f, text in texts.items():
        while "@macro/" in text:
            text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
        if text != originals[f]:
            write(f, text)


def extract_aar(aar):
    """Unzips res/, R.txt and the package of one AAR and compiles res/; returns its folder."""
    out = os.path.join(AAR_RES, os.path.basename(aar)[:-len(".aar")])
    stamp = os.path.join(out, ".stamp")
    key = "%d %d %s" % (os.path.getsize(aar), os.path.getmtime(aar), SCRIPT_HASH)
    if os.path.exists(stamp) and read(stamp) == key:
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if (entry.startswith("res/") and not entry.endswith("/")) or entry == "R.txt":
                z.extract(entry, out)
        write(os.path.join(out, "package"), package_of(z.read("AndroidManifest.xml").decode("utf-8")))
    res = os.path.join(out, "res")
    if os.path.isdir(res):
        expand_macros(res)
        aapt2(["compile", "--dir", res, "-o", os.path.join(out, "res.zip")])
    write(stamp, key)
    return out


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
    dump = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
    known = {(t, n.replace(".", "_")) for t, n in re.findall(r"resource 0x\w+ \^?(\w+?)(?:-private)?/(\S+)", dump)}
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
    aapt2(["compile", "--dir", os.path.join(out, "res"), "-o", os.path.join(out, "res.zip")])
    aapt2(["link", "-x", "--manifest", os.path.join(out, "AndroidManifest.xml"),
           "-o", apk, os.path.join(out, "res.zip")])
    print("android-res: %d framework resources added to API 29's" % len(values))
    write(stamp, key)
    return apk


# ---------------------------------------------------------------- 3./4. aapt2 link and R classes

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
    if not shutil.which("aapt2") or not os.path.exists(FRAMEWORK):
        fail("needs Debian's aapt2 and framework-res.apk: apt-get install aapt android-framework-res")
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
    key = fingerprint([MANIFEST, app_res, assets, STABLE_IDS] + aars) + android_all + " ".join(sorted(checked_in))
    if os.path.exists(APK) and os.path.exists(stamp) and read(stamp) == key:
        print("android-res: resources up to date")
        return

    with concurrent.futures.ThreadPoolExecutor(os.cpu_count()) as pool:
        libs = list(pool.map(extract_aar, aars))
    additions = framework_additions(android_all)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    args = ["link", "--auto-add-overlay", "--manifest", MANIFEST, "-I", FRAMEWORK, "-I", additions,
            "-o", APK, "--java", GEN, "--output-text-symbols", os.path.join(TARGET, "R.txt")]
    # -R: the last one given wins
    for lib in reversed(libs):
        if os.path.exists(os.path.join(lib, "res.zip")):
            args += ["-R", os.path.join(lib, "res.zip")]
    if os.path.isdir(app_res):
        app_flat = os.path.join(TARGET, "app-res.zip")
        aapt2(["compile", "--dir", app_res, "-o", app_flat])
        args += ["-R", app_flat]
    if os.path.exists(STABLE_IDS):
        args += ["--stable-ids", STABLE_IDS]
    if os.path.isdir(assets):
        args += ["-A", assets]
    aapt2(args)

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
