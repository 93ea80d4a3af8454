#!/usr/bin/env python3
"""Rewrite AAPT2-only resource syntax in unpacked AARs so that aapt v1 accepts it.
  <id name="x"/>                -> <item type="id" name="x"/>
  <macro name="m">V</macro>     -> removed; every "@macro/m" in any res XML replaced by V (material >= 1.6)
  duplicate <attr> inside one <declare-styleable> -> dropped; format= on android:* attrs dropped (constraintlayout 2.x)
  <dimen>30%</dimen>            -> <item type="dimen" format="fraction">
  "@id/x" in layouts etc.       -> "@+id/x" (forward references, material)
  an attr defined in several AARs (support lib 28 beside androidx) -> defined once: in the first AAR by name (androidx
  before com.android.support), with the union of the formats and enum/flag values; elsewhere a reference or removed
Then, to link with -I $AAPT_FRAMEWORK_RES (default: Debian's framework-res.apk, API 29), strip what that API lacks:
  res/<type>-...-vNN-.../ with NN > framework API (v30, v31, v34: material color-v31/values-v31/-v34) -> deleted
  <attr name="android:X"/> in <declare-styleable>, <item name="android:X"> in styles, android:X="..." in
  XML files, where X is no attr of the framework (core 1.13: ColorStateListItem android:lStar)  -> dropped
usage: aapt1-sanitize.py <unpacked-aar dir>...   (each holds <lib>/res/)"""
import glob, os, re, shutil, subprocess, sys

FW = os.environ.get("AAPT_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
fw_api = int(re.search(r"versionCode='(\d+)'", subprocess.run(["aapt", "dump", "badging", FW], capture_output=True, text=True).stdout).group(1))
fw_res = set(re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+):", subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True, check=True).stdout))
fw_attrs = {r[5:] for r in fw_res if r.startswith("attr/")}
dropped_dirs = []
for d in sys.argv[1:]:
    for rd in glob.glob(os.path.join(d, "*", "res", "*-v*")):
        if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > fw_api for q in os.path.basename(rd).split("-")[1:]):
            shutil.rmtree(rd); dropped_dirs.append(os.path.relpath(rd, d))
dropped = {}
def drop(kind, name):
    dropped[(kind, name)] = dropped.get((kind, name), 0) + 1
    return ""
files = [f for d in sys.argv[1:] for f in glob.glob(os.path.join(d, "*", "res", "**", "*.xml"), recursive=True)]
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
texts = {}
for f in files:
    t = open(f, encoding="utf-8").read()
    if "/values" in f:
        for name, val in macro_re.findall(t):
            macros[name] = val.strip()
        t = macro_re.sub("", t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', line)
                if a and a.group(1) in seen:
                    continue
                if a:
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, t, flags=re.S)
        # framework attrs newer than -I (android:lStar, API 31): drop from styleables and styles
        t = re.sub(r'[ \t]*<attr\s+name="android:(\w+)"\s*/>[ \t]*\n?', lambda m: m.group(0) if m.group(1) in fw_attrs else drop("styleable attr", m.group(1)), t)
        t = re.sub(r'[ \t]*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>[ \t]*\n?', lambda m: m.group(0) if m.group(1) in fw_attrs else drop("style item", m.group(1)), t)
        # aapt v1 takes <attr format=".." name="android:x"/> as a redefinition of a framework attr
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
        # aapt v1 rejects fractions in <dimen> (material 1.13: m3_fab_corner_size 30%)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([-0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    else:
        # aapt v1 wants @+id for ids first seen in a forward reference
        t = re.sub(r'="@id/', '="@+id/', t)
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw_attrs else drop("xml attribute", m.group(1)), t)
    missing = sorted({r for r in re.findall(r"@android:(\w+/[\w.]+)", t) if r not in fw_res})
    if missing:
        print(f"aapt1-sanitize: WARNING {f}: not in {FW}: {missing}", file=sys.stderr)
    texts[f] = t
for _ in range(5):  # macros may refer to macros
    macros = {k: re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
# aapt v1 rejects a second definition of an attr with enum/flag values, even an identical one, and any with
# another format: keep the first definition (files in aapt.sh's -S order), widened to all formats and values
attr_re = re.compile(r'<attr\s+([^>]*?)\s*(?:/>|>(.*?)</attr>)', re.S)
block_re = re.compile(r'<declare-styleable\b.*?</declare-styleable>|<attr\s+[^>]*?(?:/>|>.*?</attr>)', re.S)
vals = sorted(f for f in texts if re.search(r"/values[^/]*/[^/]+\.xml$", f))
defs = {}  # name -> [formats, {child name: child xml}], of all definitions
def attr_info(m):
    a = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
    body = m.group(2) or ""
    kids = dict((k.group(1), k.group(0)) for k in re.finditer(r'<(?:enum|flag)\s+name="([^"]+)"[^>]*/>', body))
    return a.get("name", ""), set(filter(None, a.get("format", "").split("|"))), kids, body
for f in vals:
    for m in attr_re.finditer(texts[f]):
        name, fmts, kids, body = attr_info(m)
        if ":" in name or not (fmts or kids):
            continue
        d = defs.setdefault(name, [set(), {}, 0])
        d[0] |= fmts; d[2] += 1
        for k, x in kids.items():
            d[1].setdefault(k, x)
kept, merged = set(), set()
def one_def(m, in_styleable):
    name, fmts, kids, body = attr_info(m)
    if name not in defs or defs[name][2] < 2 or not (fmts or kids):
        return m.group(0)
    merged.add(name)
    if name in kept:
        return f'<attr name="{name}"/>' if in_styleable else ""
    kept.add(name)
    allf, allk = defs[name][0], defs[name][1]
    if (fmts, set(kids)) == (allf, set(allk)):
        return m.group(0)
    extra = "".join("\n            " + x for k, x in allk.items() if k not in kids)
    fmt = f' format="{"|".join(sorted(allf))}"' if allf else ""
    return f'<attr name="{name}"{fmt}>' + body + extra + "\n        </attr>"
for f in vals:
    texts[f] = block_re.sub(lambda b: attr_re.sub(lambda m: one_def(m, True), b.group(0)) if b.group(0).startswith("<declare")
                            else one_def(attr_re.match(b.group(0)), False), texts[f])
for f, t in texts.items():
    if "@macro/" in t:
        t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
    open(f, "w", encoding="utf-8").write(t)
print(f"aapt1-sanitize: {len(files)} files, {len(macros)} macros inlined; for API {fw_api}: "
      f"{len(dropped_dirs)} res dirs deleted {sorted(dropped_dirs)}, dropped {dropped}; {len(merged)} attrs defined in several AARs made one")
