#!/usr/bin/env python3
"""Android packaging step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin listed (their classes into target/classes, or
target/test-classes for test-only ones), runs Debian's aapt over the app's res and every AAR's res,
and writes R (with R.navigation), a small R for each library package, the resource package and
Robolectric's test_config.properties.

Usage: android-res.py <project dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
aar_dir = os.path.join(target, "aars")
gen_dir = os.path.join(target, "generated-sources", "r")
APP_PACKAGE = "com.veltemex.app"


def listed(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [a for a in open(path).read().strip().split(os.pathsep) if a]


def patch(path, values):
    """Rewrites what Debian's aapt (v1) rejects in library res, though newer tools accept it:
    <id name="x"/> in values, format= on <attr name="android:...">, and forward @id/ references."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", new)
    else:
        new = re.sub(r'"@id/', '"@+id/', text)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def unpack(aar, classes_out):
    """Unpacks one AAR once; returns its (package, res dir or None)."""
    out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_out)
        res = os.path.join(out, "res")
        for root, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml"):
                    patch(os.path.join(root, name), os.path.basename(root).startswith("values"))
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, "res")
    return package, res if os.path.isdir(res) and os.listdir(res) else None


def stage_app_res():
    """Copies the app's res; navigation graphs become res/xml, as this aapt has no navigation type."""
    src = os.path.join(base, "src", "main", "res")
    dst = os.path.join(target, "app-res")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    graphs = []
    nav = os.path.join(dst, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dst, "xml"), exist_ok=True)
        for name in sorted(os.listdir(nav)):
            graphs.append(name[:-4])
            shutil.move(os.path.join(nav, name), os.path.join(dst, "xml", name))
        os.rmdir(nav)
    for root, _, files in os.walk(dst):
        for name in files:
            if name.endswith(".xml"):
                path = os.path.join(root, name)
                patch(path, os.path.basename(root).startswith("values"))
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
    return dst, graphs


def main():
    os.makedirs(aar_dir, exist_ok=True)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = listed("aars-main.txt")
    test_aars = [a for a in listed("aars-test.txt") if a not in main_aars]
    packages, res_dirs = [], []
    for aar in main_aars:
        package, res = unpack(aar, classes)
        packages.append(package)
        if res:
            res_dirs.append(res)
    for aar in test_aars:
        unpack(aar, test_classes)

    app_res, graphs = stage_app_res()
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", app_res]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", framework, "-J", gen_dir, "--output-text-symbols", target,
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)

    # The app's R: nested classes left open so each library's R can extend them, plus R.navigation.
    r_path = os.path.join(gen_dir, *APP_PACKAGE.split("."), "R.java")
    r_text = open(r_path, encoding="utf-8").read()
    r_text = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", r_text)
    ids = []
    xml_class = re.search(r"public static class xml \{(.*?)\}", r_text, re.S).group(1) if graphs else ""
    for graph in graphs:
        value = re.search(r"public static final int %s=(0x[0-9a-f]+);" % graph, xml_class).group(1)
        ids.append("        public static final int %s=%s;\n" % (graph, value))
    r_text = r_text.rstrip()[:-1] + "    public static class navigation {\n%s    }\n}\n" % "".join(ids)
    open(r_path, "w", encoding="utf-8").write(r_text)
    nested = re.findall(r"public static class (\w+) \{", r_text)
    for package in sorted(set(packages) - {APP_PACKAGE}):
        folder = os.path.join(gen_dir, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (n, APP_PACKAGE, n)
                       for n in nested)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
