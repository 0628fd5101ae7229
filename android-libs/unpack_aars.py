#!/usr/bin/env python3
"""Unpacks every AAR under AAR_DIR: its classes.jar and libs/*.jar go into CLASSES_DIR (one merged
class tree), its res/, AndroidManifest.xml and R.txt into OUT_DIR/<group>/<artifact>/ for aapt."""
import io, os, shutil, sys, zipfile

aar_dir, out_dir, classes_dir = sys.argv[1:4]
SKIP = ("META-INF/MANIFEST.MF", "module-info.class")

def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name in SKIP or name.endswith((".SF", ".RSA", ".DSA")):
                continue
            target = os.path.join(classes_dir, name)
            if os.path.exists(target):
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(name))

for root, _, files in os.walk(aar_dir):
    for file in sorted(files):
        if not file.endswith(".aar"):
            continue
        rel = os.path.relpath(root, aar_dir).split(os.sep)[:-1]  # group path + artifact, without version
        dest = os.path.join(out_dir, *rel)
        stamp = os.path.join(dest, ".unpacked")
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(root, file)):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(root, file)) as aar:
            for name in aar.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    merge_jar(aar.read(name))
                elif name.startswith("res/") or name in ("AndroidManifest.xml", "R.txt"):
                    if not name.endswith("/"):
                        aar.extract(name, dest)
        open(stamp, "w").close()
