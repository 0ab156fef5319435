#!/usr/bin/env python3
"""generate-sources step of the Maven build.

1. Lays out target/included-sources: a link to every file of stubs/ (stand-ins for outside
   code that no registry serves; stubs/backend, the backend's stand-in, and stubs/cast, the cast stand-in, are compiled with the tests) and to every file of src/main/java that
   tools/excluded-sources.txt does not name (a line is a file or a folder, relative to
   src/main/java; '#' starts a comment). Both kotlinc and javac compile that tree, so the
   list is the one thing that keeps a file out of the build. EXCLUDED_SOURCES=<file> names
   another list, for a trial build.
2. Unzips the classes.jar (and libs/*.jar) of every AAR that maven-dependency-plugin copied
   into target/aar/{main,test}, into target/classes or target/test-classes, as Maven puts no
   AAR on a class path (with the .kotlin_module files, through which kotlinc finds top-level
   functions). Every other class there is removed first: a class whose file went back into the
   exclusion list must not linger from an earlier compile.
3. Hands the resources to tools/android-res.py (aapt2, R classes, Robolectric's config).

Usage: android-build.py <android-all jar>
"""
import os
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
TARGET = os.path.join(ROOT, "target")
INCLUDED = os.path.join(TARGET, "included-sources")
EXCLUDED_LIST = os.environ.get("EXCLUDED_SOURCES") or os.path.join(ROOT, "tools", "excluded-sources.txt")


def read_excluded():
    files, folders = set(), []
    if os.path.exists(EXCLUDED_LIST):
        with open(EXCLUDED_LIST, encoding="utf-8") as f:
            for line in f:
                line = line.split("#", 1)[0].strip()
                if not line:
                    continue
                if os.path.isdir(os.path.join(SRC, line)):
                    folders.append(line.rstrip("/") + "/")
                else:
                    files.add(line)
    return files, tuple(folders)


def link(full, rel):
    dest = os.path.join(INCLUDED, rel)
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    os.symlink(full, dest)


def lay_out_sources():
    files, folders = read_excluded()
    if os.path.isdir(INCLUDED):
        shutil.rmtree(INCLUDED)
    for dirpath, _, names in os.walk(STUBS):
        # The backend's stand-in is a server of its own, and the cast stand-in's shadows stand in for
        # Play services under Robolectric: not part of the app, the tests compile them.
        if os.path.relpath(dirpath, STUBS).split(os.sep)[0] in ("backend", "cast"):
            continue
        for name in names:
            full = os.path.join(dirpath, name)
            link(full, os.path.relpath(full, STUBS))
    count = 0
    for dirpath, _, names in os.walk(SRC):
        for name in names:
            if not name.endswith((".kt", ".java")):
                continue
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, SRC).replace(os.sep, "/")
            if rel in files or rel.startswith(folders):
                continue
            link(full, rel)
            count += 1
    print(f"android-build: {count} source files in the build")


def unpack_aars(kind, out):
    """Unzips the AARs' classes into out, and removes every other compiled class there, so that a
    class whose source has left the build cannot stand in for it."""
    folder = os.path.join(TARGET, "aar", kind)
    if not os.path.isdir(folder):
        return
    stamp = os.path.join(out, ".aar-classes")
    aars = sorted(a for a in os.listdir(folder) if a.endswith(".aar"))
    header = "\n".join(aars) + "\n--\n"
    text = open(stamp).read() if os.path.exists(stamp) else ""
    if text.startswith(header):
        members = set(text[len(header):].splitlines())
    else:
        members = set()
        os.makedirs(out, exist_ok=True)
        for aar in aars:
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        with zipfile.ZipFile(z.open(entry)) as jar:
                            for member in jar.namelist():
                                if member.endswith((".class", ".kotlin_module")):
                                    jar.extract(member, out)
                                    members.add(member)
        with open(stamp, "w") as f:
            f.write(header + "\n".join(sorted(members)))
    for dirpath, _, names in os.walk(out):
        for name in names:
            if name.endswith((".class", ".kotlin_module")):
                full = os.path.join(dirpath, name)
                if os.path.relpath(full, out).replace(os.sep, "/") not in members:
                    os.remove(full)


def main():
    lay_out_sources()
    unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    subprocess.check_call([sys.executable, os.path.join(ROOT, "tools", "android-res.py")] + sys.argv[1:])


if __name__ == "__main__":
    main()
