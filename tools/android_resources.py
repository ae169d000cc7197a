#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

- unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, or into
  target/test-classes for the AARs only tests use);
- merges the libraries' manifests into the app's and links the app's and libraries' resources
  with Debian's aapt into a resources apk and the app's R;
- writes an R class for each library package, with the ids the app's link gave;
- tells Robolectric where the apk, manifest and package are (test_config.properties);
- makes the keystore of the stand-in back end (stubs/backend) with keytool.

Usage: android_resources.py <basedir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
OUT = os.path.join(TARGET, "android")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dralenix.android.app.snap"
ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
STUB_HOSTS = ["umanage.prod.service.example", "ebt-platform.prod.service.example",
              "broadcast-api.service.example", "auth.prod.service.example",
              "public-docs.service.example", "crm-proxy.prod.service.example",
              "static.portal.service.example"]


def aars(folder):
    d = os.path.join(TARGET, folder)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def unpack_classes(aar, into):
    """Puts the AAR's classes.jar and libs/*.jar into a class folder."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                path = os.path.join(OUT, "jars", os.path.basename(aar) + "-" + name.replace("/", "_"))
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(path) as jar:
                    for entry in jar.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/MANIFEST") \
                                or entry.endswith((".SF", ".RSA", ".DSA")):
                            continue
                        dest = os.path.join(into, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, "wb") as f:
                            f.write(jar.read(entry))


def unpack_res(aar):
    """Copies the AAR's res, manifest and R.txt; edits the res so that aapt v1 reads it."""
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(OUT, "aar", name)
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                if entry.endswith("/"):
                    continue
                path = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(entry)
                if entry.startswith("res/") and entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if entry.split("/")[1].startswith("values"):
                        text = re.sub(r"<id name=", "<item type=\"id\" name=", text)
                        text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', text)
                        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode("utf-8")
                with open(path, "wb") as f:
                    f.write(data)
    return dest


def merge_manifest(libs):
    """The app's manifest with the libraries' permissions and components added; components of the
    same name are joined."""
    name = "{%s}name" % ANDROID
    tree = ET.parse(os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
    root = tree.getroot()
    application = root.find("application")
    permissions = {p.get(name) for p in root.findall("uses-permission")}
    components = {(c.tag, c.get(name)): c for c in application}
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        with open(path, encoding="utf-8") as f:
            lib_root = ET.fromstring(f.read().replace("${applicationId}", PACKAGE))
        for element in lib_root.iter():
            for key in [k for k in element.attrib if k.startswith("{%s}" % TOOLS)]:
                del element.attrib[key]
        for permission in lib_root.findall("uses-permission"):
            if permission.get(name) not in permissions:
                permissions.add(permission.get(name))
                root.insert(list(root).index(application), permission)
        for component in lib_root.find("application") if lib_root.find("application") is not None else []:
            key = (component.tag, component.get(name))
            if key in components:
                have = {(c.tag, c.get(name)) for c in components[key]}
                components[key].extend(c for c in component if (c.tag, c.get(name)) not in have)
            else:
                components[key] = component
                application.append(component)
    path = os.path.join(OUT, "AndroidManifest.xml")
    tree.write(path, encoding="utf-8", xml_declaration=True)
    return path


def read_symbols(path):
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(libs, app_symbols):
    """An R class a library package, with the values the app's link gave its symbols."""
    by_package = {}
    for lib in libs:
        manifest, rtxt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
        if not (os.path.exists(manifest) and os.path.exists(rtxt)):
            continue
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package != PACKAGE:
            by_package.setdefault(package, {}).update(read_symbols(rtxt))
    for package, symbols in by_package.items():
        types = {}
        for (kind, name) in symbols:
            if (kind, name) in app_symbols:
                types.setdefault(kind, []).append(name)
        lines = ["package %s;" % package, "", "public final class R {"]
        for kind in sorted(types):
            lines.append("  public static final class %s {" % kind)
            for name in sorted(types[kind]):
                java_type, value = app_symbols[(kind, name)]
                lines.append("    public static %s %s = %s;" % (java_type, name, value))
            lines.append("  }")
        lines.append("}")
        folder = os.path.join(GEN, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")


def up_to_date():
    """True when the last run's outputs are newer than every input, so the build can skip this."""
    outputs = [os.path.join(OUT, "resources.apk"), os.path.join(GEN, *PACKAGE.split("."), "R.java"),
               os.path.join(TEST_CLASSES, "com", "android", "tools", "test_config.properties"),
               os.path.join(TARGET, "stub-keystore.p12"), os.path.join(CLASSES, "androidx")]
    if not all(os.path.exists(o) for o in outputs):
        return False
    inputs = [os.path.join(BASE, "src", "main", "AndroidManifest.xml"), os.path.abspath(__file__)]
    inputs += aars("aar") + aars("aar-test")
    for folder, _, files in os.walk(os.path.join(BASE, "src", "main", "res")):
        inputs += [os.path.join(folder, f) for f in files] + [folder]
    return max(os.path.getmtime(i) for i in inputs) < min(os.path.getmtime(o) for o in outputs[:3])


def main():
    ET.register_namespace("android", ANDROID)
    if up_to_date():
        return
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(OUT)
    os.makedirs(GEN)

    main_aars = aars("aar")
    main_names = {os.path.basename(a) for a in main_aars}
    libs = []
    for aar in main_aars:
        unpack_classes(aar, CLASSES)
        libs.append(unpack_res(aar))
    for aar in aars("aar-test"):
        if os.path.basename(aar) not in main_names:
            unpack_classes(aar, TEST_CLASSES)

    manifest = merge_manifest(libs)
    apk = os.path.join(OUT, "resources.apk")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-F", apk, "-J", GEN, "--output-text-symbols", OUT,
               "-S", os.path.join(BASE, "src", "main", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    subprocess.run(command, check=True)
    library_r(libs, read_symbols(os.path.join(OUT, "R.txt")))

    config = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))

    keystore = os.path.join(TARGET, "stub-keystore.p12")
    if not os.path.exists(keystore):
        subprocess.run(["keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-storetype", "PKCS12", "-keystore", keystore,
                        "-storepass", "changeit", "-keypass", "changeit", "-dname", "CN=stub.service.example",
                        "-ext", "SAN=" + ",".join("dns:" + h for h in STUB_HOSTS)],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


if __name__ == "__main__":
    main()
