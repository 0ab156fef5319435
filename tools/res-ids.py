#!/usr/bin/env python3
"""Writes src/main/res-ids.txt (aapt2 --stable-ids format) from the resource ids that the code
holds as numbers: every `static int name = 0x7f…;` field of the Java id classes under
src/main/java (app/resources/*, app/resources2/StringResources, the checked-in library R.java
files, ...), so that aapt gives each resource that res/ defines the same id.

The type comes from the id's type byte, in the order the app's ids were made in (alphabetical
among the types the app has). Style names get their dots back (Base_Theme_X -> Base.Theme.X).
A name or id that two classes give different values is reported and left out.

Usage: tools/res-ids.py   (run again after adding an id class)
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, "src", "main", "java")
OUT = os.path.join(ROOT, "src", "main", "res-ids.txt")
PACKAGE = "com.bratebex.android"
TYPES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color",
         0x07: "dimen", 0x08: "drawable", 0x09: "font", 0x0a: "fraction", 0x0b: "id", 0x0c: "integer",
         0x0d: "interpolator", 0x0e: "layout", 0x10: "menu", 0x11: "mipmap", 0x12: "navigation",
         0x13: "plurals", 0x14: "raw", 0x15: "string", 0x16: "style", 0x17: "transition", 0x18: "xml"}
FIELD = re.compile(r"\bstatic\s+(?:final\s+)?int\s+(\w+)\s*=\s*(\d{10}|0x7f[0-9a-fA-F]{6})\s*;")


def main():
    by_name, by_id, bad = {}, {}, set()
    for d, _, names in os.walk(JAVA):
        for n in sorted(names):
            if not n.endswith(".java"):
                continue
            with open(os.path.join(d, n), encoding="utf-8") as f:
                text = f.read()
            for name, value in FIELD.findall(text):
                value = int(value, 0)
                rtype = TYPES.get((value >> 16) & 0xff)
                if value >> 24 != 0x7f or rtype is None:
                    continue
                key = (rtype, name.replace("_", ".") if rtype == "style" else name)
                if by_name.setdefault(key, value) != value or by_id.setdefault(value, key) != key:
                    bad.add(key)
    for key in sorted(bad):
        print("res-ids: %s/%s has two values, left out" % key, file=sys.stderr)
    lines = ["%s:%s/%s = 0x%08x" % (PACKAGE, t, n, v) for (t, n), v in sorted(by_name.items(), key=lambda kv: kv[1])
             if (t, n) not in bad and by_id[v] not in bad]
    with open(OUT, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    print("res-ids: %d ids written to %s" % (len(lines), os.path.relpath(OUT, ROOT)))


if __name__ == "__main__":
    main()
