#!/usr/bin/env python3
"""Android part of the Maven build, run at generate-sources (see pom.xml).

1. Unpacks every AAR named in <build>/aars.txt: classes.jar and libs/*.jar into <build>/classes,
   res/ (patched so that Debian's aapt v1 accepts it) and assets/ beside it.
2. Runs aapt on src/main/res and every AAR's res into <build>/resources.ap_ for Robolectric.
3. Fails when an id that aapt gave differs from the committed R.java.
4. Writes each library's R class from its R.txt, with aapt's values, into generated-sources/r.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

build = os.path.abspath(sys.argv[1])
# "libs" leaves out the app's own res and manifest: enough to compile while res/ is being written.
app_res = sys.argv[2] != "libs"
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
app_pkg = "com.bramerel.album.hd.gallery.quickpic.galleryvault"
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(build, "classes")
aar_root = os.path.join(build, "aar")
os.makedirs(classes, exist_ok=True)


def patch_res(res):
    for d in glob.glob(os.path.join(res, "*")):
        m = re.search(r"-v(\d+)", os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = text
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            new = re.sub(r"<id name=", '<item type="id" name=', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


aars = []
listing = os.path.join(build, "aars.txt")
for path in open(listing).read().strip().split(os.pathsep):
    if not path:
        continue
    name = os.path.basename(path)[:-4]
    out = os.path.join(aar_root, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                         if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        if os.path.isdir(os.path.join(out, "res")):
            patch_res(os.path.join(out, "res"))
    aars.append(out)

# aapt: the app's res first (the first -S wins), then each AAR's.
gen = os.path.join(build, "aapt-r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
if not app_res:
    manifest = os.path.join(build, "AndroidManifest.xml")
    open(manifest, "w").write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" '
                              'package="%s"/>' % app_pkg)
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", framework,
       "-F", os.path.join(build, "resources.ap_"), "-J", gen, "--output-text-symbols", gen]
if app_res:
    cmd += ["-S", os.path.join(base, "src/main/res")]
for a in aars:
    if os.path.isdir(os.path.join(a, "res")):
        cmd += ["-S", os.path.join(a, "res")]
for a in [os.path.join(base, "src/main")] + aars:
    if os.path.isdir(os.path.join(a, "assets")):
        cmd += ["-A", os.path.join(a, "assets")]
subprocess.run(cmd, check=True)


def read_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


ids = read_rtxt(os.path.join(gen, "R.txt"))

# The committed R.java must hold exactly aapt's ids.
committed = open(os.path.join(base, "src/main/java", app_pkg.replace(".", "/"), "R.java")).read()
wrong = []
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", committed, re.S):
    for name, value in re.findall(r"int (\w+) = (0x[0-9a-f]+);", body):
        got = ids.get((kind, name))
        if got is None or int(got[1], 16) != int(value, 16):
            wrong.append("%s.%s = %s, aapt: %s" % (kind, name, value, got and got[1]))
if wrong and app_res:
    sys.exit("R.java differs from aapt's ids:\n  " + "\n  ".join(wrong))

# Library R classes, with aapt's values.
out_r = os.path.join(build, "generated-sources", "r")
shutil.rmtree(out_r, ignore_errors=True)
packages = {}
for a in aars:
    rtxt = os.path.join(a, "R.txt")
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(a, "AndroidManifest.xml")).read()).group(1)
    packages.setdefault(pkg, {}).update(read_rtxt(rtxt))
for pkg, entries in packages.items():
    by_kind = {}
    for (kind, name), (typ, value) in sorted(entries.items()):
        typ, value = ids.get((kind, name), (typ, value))
        by_kind.setdefault(kind, []).append("    public static %s %s = %s;" % (typ, name, value))
    d = os.path.join(out_r, pkg.replace(".", "/"))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for kind, lines in by_kind.items():
            f.write("  public static final class %s {\n%s\n  }\n" % (kind, "\n".join(lines)))
        f.write("}\n")

# Robolectric reads this from the test class path.
cfg = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, os.path.join(build, "resources.ap_"), app_pkg))
