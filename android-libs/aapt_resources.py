#!/usr/bin/env python3
"""Builds an app's resources with Debian's aapt (aapt1): R.java for the app's package, for each
extra package the code imports, and for every served library that has resources, plus the resource
package (.ap_) that Robolectric loads.

aapt1 predates some forms that the libraries' compiled res/ use, so each library's res/ is first
copied with those forms rewritten: <id>/<font> value tags become <item type=...>, <macro>s are
inlined where referenced, attributes repeated in one declare-styleable are dropped, and
attributes and folders newer than the framework-res that aapt links against (API 29) are left out.

usage: aapt_resources.py MANIFEST APP_RES AARS_DIR WORK_DIR GEN_DIR OUT_AP_ [EXTRA_PACKAGE ...]
"""
import os, re, shutil, subprocess, sys

manifest, app_res, aars, work, gen, out_ap = sys.argv[1:7]
extra = sys.argv[7:]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

def framework_attrs():
    """The android: attributes that the framework-res aapt links against knows."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+):", dump))

def rewrite_values(text, macros, known):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">([^<]*)</id>", r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r"<font name=\"([^\"]+)\">([^<]*)</font>", r'<item type="font" name="\1">\2</item>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", lambda m: dedupe_styleable(m.group(0)), text, flags=re.S)
    # drop attrs and style items that name framework attributes aapt can't resolve
    text = re.sub(r"\s*<attr name=\"android:([A-Za-z0-9_]+)\"\s*/>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text

def dedupe_styleable(block):
    seen = set()
    def keep(m):
        name = m.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return m.group(0)
    return re.sub(r"\s*<attr name=\"([^\"]+)\"[^>]*?/>", keep, block)

def rewrite_xml(text, macros, known):
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('"@id/', '"@+id/')
    # attributes newer than the framework: drop them from layouts, drawables and colour lists
    return re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in known else "", text)

def library_res():
    known = framework_attrs()
    libs = []
    for root, dirs, files in os.walk(aars):
        if "res" in dirs and "AndroidManifest.xml" in files:
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(root, "AndroidManifest.xml")).read()).group(1)
            libs.append((pkg, os.path.join(root, "res")))
            dirs.remove("res")
    libs.sort()
    out = []
    for pkg, res in libs:
        dest = os.path.join(work, pkg)
        stamp = os.path.join(dest, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            macros = {}
            for root, _, files in os.walk(res):
                for f in files:
                    if f.endswith(".xml") and "values" in root:
                        for name, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(os.path.join(root, f), encoding="utf-8").read()):
                            macros[name] = value.strip()
            for root, _, files in os.walk(res):
                level = re.search(r"-v(\d+)$", os.path.basename(root))
                if level and int(level.group(1)) > 29:  # newer than framework-res: aapt can't link it
                    continue
                for f in files:
                    src = os.path.join(root, f)
                    dst = os.path.join(dest, os.path.relpath(src, res))
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    if f.endswith(".xml"):
                        text = open(src, encoding="utf-8").read()
                        if os.path.basename(root).startswith("values"):
                            text = rewrite_values(text, macros, known)
                        else:
                            text = rewrite_xml(text, macros, known)
                        open(dst, "w", encoding="utf-8").write(text)
                    else:
                        shutil.copyfile(src, dst)
            open(stamp, "w").close()
        out.append((pkg, dest))
    return out

def newest(path):
    stamp = os.path.getmtime(path) if os.path.exists(path) else 0
    for root, dirs, files in os.walk(path):
        for name in dirs + files:
            stamp = max(stamp, os.path.getmtime(os.path.join(root, name)))
    return stamp

libs = library_res()
if os.path.exists(out_ap) and os.path.isdir(gen) and \
        os.path.getmtime(out_ap) > max(newest(app_res), newest(manifest), newest(work), os.path.getmtime(__file__)):
    sys.exit(0)  # nothing changed since the last run
packages = sorted({pkg for pkg, _ in libs} | set(extra))
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", out_ap]
if os.path.isdir(app_res):
    cmd += ["-S", app_res]
for _, res in libs:
    cmd += ["-S", res]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
os.makedirs(gen, exist_ok=True)
os.makedirs(os.path.dirname(os.path.abspath(out_ap)), exist_ok=True)
result = subprocess.run(cmd, capture_output=True, text=True)
errors = [l for l in (result.stdout + result.stderr).splitlines() if "error" in l.lower() or "ERROR" in l]
if result.returncode != 0:
    print("\n".join(errors[:200]) or result.stderr, file=sys.stderr)
    sys.exit(result.returncode)
